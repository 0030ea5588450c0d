/*
 * Caches the six child views of one contact list row, so an adapter can bind a section header,
 * avatar, name, number and selection icon without repeated lookups. The views are found once in
 * the constructor. The getters and setters only read or replace those cached references and never
 * touch the layout.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.cyterex.apps.pingit.R;

public class ContactViewHolder5 extends RecyclerView.ViewHolder {
   public AccessibleTextView sectionHeader;
   public RelativeLayout itemLayout;
   public IconLabelLayout avatar;
   public AccessibleTextView nameView;
   public AccessibleTextView numberView;
   public ImageView selectedIcon;

   public ContactViewHolder5(View view) {
      // Each lookup casts to a fixed widget type, so a layout whose view with that id has another
      // type throws ClassCastException here. A missing id leaves the field null.
      super(view);
      this.sectionHeader = (AccessibleTextView)view.findViewById(R.id.tvSectionHeader);
      this.itemLayout = (RelativeLayout)view.findViewById(R.id.rlContactItem);
      this.avatar = (IconLabelLayout)view.findViewById(R.id.pcContactAvatar);
      this.nameView = (AccessibleTextView)view.findViewById(R.id.tvContactName);
      this.numberView = (AccessibleTextView)view.findViewById(R.id.tvContactNumber);
      this.selectedIcon = (ImageView)view.findViewById(R.id.ivContactSelected);
   }

   public RelativeLayout getItemLayout() {
      return this.itemLayout;
   }

   /**
    * Replacing a field does not change which view the row shows; it only changes what later getter
    * calls return.
    */
   public void setSelectedIcon(ImageView selectedIcon) {
      this.selectedIcon = selectedIcon;
   }

   public ImageView getSelectedIcon() {
      return this.selectedIcon;
   }

   public void setNameView(AccessibleTextView nameView) {
      this.nameView = nameView;
   }

   public AccessibleTextView getNumberView() {
      return this.numberView;
   }

   public IconLabelLayout getAvatar() {
      return this.avatar;
   }

   public void setNumberView(AccessibleTextView numberView) {
      this.numberView = numberView;
   }

   public void setAvatar(IconLabelLayout avatar) {
      this.avatar = avatar;
   }

   public void setSectionHeader(AccessibleTextView sectionHeader) {
      this.sectionHeader = sectionHeader;
   }

   public void setItemLayout(RelativeLayout itemLayout) {
      this.itemLayout = itemLayout;
   }

   public AccessibleTextView getNameView() {
      return this.nameView;
   }

   public AccessibleTextView getSectionHeader() {
      return this.sectionHeader;
   }
}

/*
 * Turns a list of AccountInfo6 entries into rows that each show a filled circle, a label and, for
 * selected entries, a tick image. The circle color of each row is parsed from the entry's
 * getEmail() value, and the label comes from getName(). Two constructor flags, darkBlue and
 * showBadge, choose the text colors and the badge drawables. getView also changes state while it
 * draws. It clears each entry's enabled flag and records in adapter fields that the first row has
 * been shown selected, so a row can look different on its first render and on later ones.
 */
package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyterex.apps.pingit.R;

import java.util.List;

public class AccentColorAdapter extends BaseAdapter
{
   private Context context;
   private List<AccountInfo6> items;
   /**
    * Chooses the darker text palette. It stays false unless a constructor sets it.
    */
   private boolean darkBlue = false;
   /**
    * When true, selected rows also get a badge drawable behind the circle and a stronger label
    * color.
    */
   private boolean showBadge = false;
   /**
    * Set to true whenever row 0 is drawn and never reset, so it is true at every later check made
    * while drawing row 0.
    */
   private boolean firstSelected = false;

   /**
    * Becomes true once row 0 has been drawn while its entry was enabled. After that, row 0 keeps
    * its tick and selected label color on later redraws, even though its enabled flag was cleared.
    */
   private boolean itemAlreadySelected = false;

   /**
    * Leaves darkBlue and showBadge false, which gives white labels and no badges.
    */
   public AccentColorAdapter(Context context, List<AccountInfo6> items) {
      this.context = context;
      this.items = items;
   }

   public AccentColorAdapter(Context context, List<AccountInfo6> items, boolean darkBlue, boolean showBadge) {
      this.context = context;
      this.items = items;
      this.darkBlue = darkBlue;
      this.showBadge = showBadge;
   }

   /**
    * Leaves showBadge false, so selected rows get a tick but no badge drawable.
    */
   public AccentColorAdapter(Context context, List<AccountInfo6> items, boolean darkBlue) {
      this.context = context;
      this.items = items;
      this.darkBlue = darkBlue;
   }

   @Override
   public int getCount() {
      // The row count follows the list passed to the constructor. That list is held by reference,
      // so changes to it show up on the next redraw.
      return items.size();
   }

   @Override
   public AccountInfo6 getItem(int position) {
      return items.get(position);
   }

   @Override
   public long getItemId(int position) {
      // The position doubles as the row id, so an entry's id changes if the list is reordered.
      return (long)position;
   }

   // Intentionally empty.
   public void reset()
   {
   }

   @Override
   public View getView (int position, View convertView, ViewGroup parent)
   {
      View row = convertView;
      ViewHolder3 holder;

      // A new row is inflated and its three views are cached in a ViewHolder3 stored as the row's
      // tag. A recycled row reuses that tag, so any property not set again below keeps the
      // previous item's value.
      if (convertView == null)
      {
         // attachToRoot is false because the list adds the returned row to the parent itself.
         row = LayoutInflater.from(context).inflate(R.layout.create_invoice_accent_color, parent, false);

         holder = new ViewHolder3(null);
         holder.thumbView = (ImageView) row.findViewById(R.id.imgcircle);
         holder.iconView = (ImageView) row.findViewById(R.id.imgcircleBg);
         holder.labelView = (TextView) row.findViewById(R.id.txtName);

         row.setTag(holder);
      }
      else
      {
         holder = (ViewHolder3) convertView.getTag();
      }

      // Base label color. The selection branches below may overwrite it.
      if (darkBlue) {
         holder.labelView.setTextColor(context.getResources().getColor(R.color.black_text_color));
      } else {
         holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
      }

      AccountInfo6 account = getItem(position);

      // For a null entry the row is returned with only the label color updated, keeping whatever
      // images and text it held before.
      if (account != null)
      {
         GradientDrawable circle = new GradientDrawable();
         circle.setShape(GradientDrawable.OVAL);
         // Color.parseColor throws IllegalArgumentException if getEmail() is not a color string
         // such as "#RRGGBB" or a named color.
         circle.setColor(Color.parseColor(account.getEmail()));
         holder.thumbView.setBackground(circle);

         // Reference name for the tick choice. An entry whose name equals it, ignoring case, gets
         // the green tick, and any other selected entry gets the white one.
         String secondary = StringDecryptor.decryptOffset("", (short) (RandomSource.nextInt() ^ 0xffff9d3d), (short) (RandomSource.nextInt() ^ 0xffffe0aa));

         // Row 0 shows as selected when its entry is still enabled or when it has already been
         // drawn selected once. Other rows show as selected only when enabled.
         if (position == 0) {
            firstSelected = true;
            if (account.isEnabled() || itemAlreadySelected) {
               if (account.getName().equalsIgnoreCase(secondary)) {
                  holder.thumbView.setImageResource(R.drawable.tick_green);
               } else {
                  holder.thumbView.setImageResource(R.drawable.tick_white);
               }
               // CENTER_INSIDE keeps the tick inside the circle, scaling it down if needed but
               // never up.
               holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
               if (darkBlue == false && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
                  holder.iconView.setImageResource(R.drawable.circle_transparent_100_opacity);
               } else if (darkBlue == true && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_454545));
                  holder.iconView.setImageResource(R.drawable.circle_transparent_black);
                  holder.iconView.requestLayout();
                  // Converts 53 dp to pixels for the current screen and truncates the result. At
                  // density 2.0 this gives 106 px, and at 2.75 it gives 145 px (145.75 truncated).
                  int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53.0F, context.getResources().getDisplayMetrics());
                  holder.iconView.getLayoutParams().width = px;
                  holder.iconView.getLayoutParams().height = px;
               } else if (darkBlue == true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_666666));
               } else {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white_with_70opacity));
               }
            } else {
               // Unselected rows replace the tick and the badge with a transparent circle, so a
               // recycled row drops the previous item's tick.
               holder.thumbView.setImageResource(R.drawable.circle_transparent);
               holder.iconView.setImageResource(R.drawable.circle_transparent);
               if (darkBlue == false && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white_with_70opacity));
               }
               if (darkBlue == true && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_666666));
               }
            }
         } else {
            if (account.isEnabled()) {
               if (account.getName().equalsIgnoreCase(secondary)) {
                  holder.thumbView.setImageResource(R.drawable.tick_green);
               } else {
                  holder.thumbView.setImageResource(R.drawable.tick_white);
               }
               holder.thumbView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
               if (darkBlue == false && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
                  holder.iconView.setImageResource(R.drawable.circle_transparent_100_opacity);
               } else if (darkBlue == true && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_454545));
                  holder.iconView.setImageResource(R.drawable.circle_transparent_black);
                  holder.iconView.requestLayout();
                  int px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53.0F, context.getResources().getDisplayMetrics());
                  holder.iconView.getLayoutParams().width = px;
                  holder.iconView.getLayoutParams().height = px;
               } else if (darkBlue == true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_666666));
               } else {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white_with_70opacity));
               }
            } else {
               holder.thumbView.setImageResource(R.drawable.circle_transparent);
               holder.iconView.setImageResource(R.drawable.circle_transparent);
               if (darkBlue == false && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white_with_70opacity));
               }
               if (darkBlue == true && showBadge ==  true) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_666666));
               }
            }
         }

         // The circle's content description is the label followed by a suffix built at run time
         // from code points, each shifted by an amount that grows with its index.
         holder.labelView.setText(account.getName());
         CharSequence label = holder.labelView.getText();
         short suffixSeed1 = (short) (RandomSource.nextInt() ^ 0xffff8178);
         short suffixSeed2 = (short) (RandomSource.nextInt() ^ 0xfffff1b3);
         // One slot per char of the source is enough, because a string never has more code points
         // than chars.
         int[] suffixChars = new int["".length()];
         CodePointReader suffixReader = new CodePointReader("");
         int suffixCount = 0;
         while (suffixReader.hasNext()) {
            int codePoint = suffixReader.nextCodePoint();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            suffixChars[suffixCount] = codec.fromValue(codec.toValue(codePoint) - (suffixSeed1 + suffixCount) + suffixSeed2);
            suffixCount++;
         }
         holder.thumbView.setContentDescription(label + new String(suffixChars, 0, suffixCount));

         // A second color pass settles the label color from the enabled flag and then clears that
         // flag.
         if (position == 0) {
            // firstSelected was just set while drawing this row, so this branch runs whenever row
            // 0's entry is still enabled.
            if (firstSelected == true && account.isEnabled()) {
               if (darkBlue) {
                  if (showBadge) {
                     holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_454545));
                  }
               } else {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
               }
               // Clearing the entry's flag and setting itemAlreadySelected moves row 0's selection
               // into the adapter field. Later redraws of row 0 then take the branch below and
               // stay highlighted.
               account.setEnabled(false);
               itemAlreadySelected = true;
            } else if (itemAlreadySelected == true) {
               if (darkBlue) {
                  if (showBadge) {
                     holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_454545));
                  }
               } else {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
               }
            } else {
               // Row 0 was never drawn while enabled, so it gets the dimmed label color.
               if (darkBlue) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_666666));
               } else {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white_with_70opacity));
               }
            }
         } else {
            // In dark mode without a badge, an enabled row keeps the color chosen in the first
            // pass.
            if (account.isEnabled()) {
               if (darkBlue) {
                  if (showBadge) {
                     holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_454545));
                  }
               } else {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white));
               }
            } else {
               if (darkBlue) {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.grey_666666));
               } else {
                  holder.labelView.setTextColor(context.getResources().getColor(R.color.white_with_70opacity));
               }
            }
            // Each non-first entry is disabled after it is drawn once, so its next redraw shows
            // the transparent circle and the dimmed label.
            account.setEnabled(false);
         }
      }

      // Returned even for a null entry, so the list always gets a row.
      return row;
   }
}

package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.cyterex.apps.pingit.R;

/**
 * View holder for a contact item with an avatar, a name and a close image.
 *
 */
public  class ContactViewHolder9 extends BaseViewHolder {

    // Variables
    public IconLabelLayout     avatar;
    public AccessibleTextView  nameView;
    public ImageView         closeImage;

    /**
     * Constructor of {@link ContactViewHolder9}.
     *
     * @param prmView The {@link View} to use with this holder.
     */
    public ContactViewHolder9(View prmView){
        super(prmView);
        avatar      = (IconLabelLayout)prmView.findViewById(R.id.contact_avatar);
        nameView    = (AccessibleTextView)prmView.findViewById(R.id.contact_name);
        closeImage  = (ImageView)prmView.findViewById(R.id.close_image);
    }


    // Methods
    public void setAvatar(final Drawable prmAvatar){
       avatar.setIconDrawable(prmAvatar);

    }

    public void loadAvatar(final String prmUri){
       avatar.setLabelText(prmUri);
    }


    public void setName(final String prmName){
        this.nameView.setText(prmName);
    }

    public void setDescription(final String prmContentDescription){
        nameView.setContentDescription(prmContentDescription);
    }

    public void setAvatarResource(final int prmResId){
       avatar.setIconResource(prmResId);
    }
}

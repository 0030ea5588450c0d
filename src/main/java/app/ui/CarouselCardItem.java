/*
 * Holds the data for one carousel card (title, subtitle, code, label, detail, logo text, an
 * optional Bitmap and a Context) behind plain getters and setters, and always reports itself valid
 * to Validatable2.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;

public class CarouselCardItem implements Validatable2 {

    private String title;
    private String subtitle;
    private String code;
    private String label;
    private String detail;
    private String logo;
    private Bitmap bitmap;
    private Context context;

    /**
     * Leaves every field null until the setters run.
     */
    public CarouselCardItem() {

    }

    /**
     * Sets every field except bitmap, which stays null until setBitmap is called.
     */
    public CarouselCardItem(String title, String subtitle, String code, String label, String detail, String logo, Context context) {
        this.title = title;
        this.subtitle = subtitle;
        this.code = code;
        this.label = label;
        this.detail = detail;
        this.logo = logo;
        this.context = context;
    }



    /**
     * Returns true regardless of the fields, so null or empty values pass any check made through
     * Validatable2.
     */
    @Override
    public boolean isValid() {
        return true;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCode() {
        return this.code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * Null unless setBitmap has been called, because neither constructor sets it.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public String getTitle() {
        return title;
    }

    /**
     * Returns the logo string as stored; it is held separately from the bitmap.
     */
    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Whatever Context was passed in, or null after the no-argument constructor.
     */
    public Context getContext() {
        return context;
    }

    public String getDetail() {
        return detail;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }
}

/*
 * Maps a giving type number to a coloured icon drawable.
 */
package app.ui;

import com.cyterex.apps.pingit.R;

public class GivingIcons {



    public static final int TYPE_COUNT = 11;

    public static int iconForType(int type) {

        // Types 1 to 10 repeat a five-colour cycle, so type and type+5 share an icon: 3 and 8 are
        // green. 1, 6 and any other value, such as 0 or 11, fall back to blue.
        switch (type) {

            case 2:

            case 7:

                return R.drawable.icon_giving_orange;

            case 3:

            case 8:

                return R.drawable.icon_giving_green;

            case 4:

            case 9:

                return R.drawable.icon_giving_purple;

            case 5:

            case 10:

                return R.drawable.icon_giving_red;

            case 1:

            case 6:

            default:

                return R.drawable.icon_giving_blue;

        }

    }



}

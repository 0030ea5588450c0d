package app.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface.OnKeyListener;
import android.view.View.OnClickListener;
import android.widget.Button;

/**
 * Helper class to create different type of dialogs
 */
public final class DialogHelper2 {
  /**
   * This method displays the loadingdialog to indicate to the user that the application
   * is busy performing a process
   *
   * @param activity
   * @param message
   * @return LoadingDialog
   */
  public static LoadingDialog showAlert(Activity activity, final String message,
      final boolean canCancel) {

    final LoadingDialog obj = createAlert(activity, message, canCancel);
    obj.show();

    return obj;
  }

  /**
   * This method creates and shows a message dialog with a positive and a negative button and
   * specifies whether the user can cancel it or not.
   *
   * @param activity
   * @param title
   * @param message
   * @param canCancel
   * @return Dialog
   */
  public static Dialog showConfirmDialog(final Activity activity, final String title,
      final String message, final boolean canCancel, final OnClickListener negativeOnClickListener,
      final OnClickListener positiveOnClickListener) {
    final MessageDialog dialogObj = new MessageDialog(activity);
    if (!StringUtils2.isNullOrBlank(title)) {
      dialogObj.setTitle(title);
    }

    dialogObj.setMessage(message);
    dialogObj.setCancelable(canCancel);

    /** Content descriptions */
    final String descriptionSuffix = StringDecryptor.decryptOffset("", (short) (SeedGenerator.seedInt() ^ 0xFFFFFA91), (short) (SeedGenerator.seedInt() ^ 0xFFFF9CB8));
    dialogObj.getPositiveButton().setContentDescription(
        activity.getString(ResIds5.positiveButtonText) + descriptionSuffix);
    dialogObj.getNegativeButton().setContentDescription(
        activity.getString(ResIds5.negativeButtonText) + descriptionSuffix);

    dialogObj.getPositiveButton().setOnClickListener(positiveOnClickListener);
    dialogObj.getNegativeButton().setOnClickListener(negativeOnClickListener);

    dialogObj.getPositiveButton().setVisibility(Button.VISIBLE);

    dialogObj.show();
    return dialogObj;
  }

  /**
   * This method creates and shows a progress dialog that the user cannot cancel.
   *
   * @param activity
   * @return Dialog
   */
  public static AlertDialog showProgressDialog(final Activity activity) {
    final ProgressDialog progressDialog = new ProgressDialog(activity);
    progressDialog.setTitle("");
    progressDialog.setMessage(StringDecryptor.decryptMix("", (short) (SeedGenerator.seedInt() ^ 0xFFFFC466)));
    progressDialog.setCancelable(false);

    progressDialog.show();

    return progressDialog;

  }

  /**
   * This method displays a message dialog with an icon and the given colors that the user
   * cannot cancel
   *
   * @param activity
   * @param message
   * @return MessageDialog2
   */
  public static MessageDialog2 showChoiceDialog(final Activity activity,
      final String message, int drawableId, int txtColor, int bgColor) {

    final MessageDialog2 obj = new MessageDialog2(activity, txtColor, bgColor);
    obj.setCancelable(false);
    obj.setIconRes(drawableId);
    obj.setMessage(message);
    obj.show();

    return obj;
  }

  /**
   * This method displays a progress dialog with the given title and message and specifies
   * whether the user can cancel it or not
   *
   * @param activity
   * @param message
   * @return AlertDialog
   */
  public static AlertDialog showProgressMessage(final Activity activity, final String title,
      final String message, final boolean canCancel) {

    final ProgressDialog progressDialog = new ProgressDialog(activity);
    if (!StringUtils2.isNullOrBlank(title)) {
      progressDialog.setTitle(title);
    }
    progressDialog.setMessage(message);
    progressDialog.setCancelable(canCancel);

    progressDialog.show();

    return progressDialog;
  }

  /**
   * This private method creates the alert dialog with the given message and specifies whether the
   * user can cancel it or not.
   *
   * @param activity
   * @param message
   * @param canCancel
   * @return Alert
   */
  private static LoadingDialog createAlert(final Activity activity, final String message, final boolean canCancel) {

    final LoadingDialog alert = new LoadingDialog(activity);

    alert.setTitle("");

    if (!StringUtils2.isNullOrBlank(message)) {
      alert.setMessageText(message);
    } else {
      // The default message is decoded at runtime
      short shift = (short) (RandomSource.nextInt() ^ 0xFFFF91A3);
      short offset = (short) (RandomSource.nextInt() ^ 0xFFFFE186);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int index = 0;
      while (reader.hasNext()) {
        int codePoint = reader.nextCodePoint();
        CharCodec codec = CharCodec.of(codePoint);
        codePoints[index] = codec.fromValue(codec.toValue(codePoint) - (shift + index) - offset);
        index++;
      }
      alert.setMessageText(new String(codePoints, 0, index));
    }

    alert.setCancelable(canCancel);

    return alert;
  }

  /**
   * This method displays an alert with a key listener
   *
   * @param activity
   * @param message
   * @param canCancel
   * @return
   */
  public static LoadingDialog showAlertWithKeyListener(final Activity activity, final String message,
      final boolean canCancel, final OnKeyListener listener) {
    final LoadingDialog alert = createAlert(activity, message, canCancel);
    alert.setOnKeyListener(listener);
    alert.show();
    return alert;
  }

  /** this method creates a single button dialog box and allows user to cancel or not
   *
   * @param activity
   * @param title
   * @param message
   * @param canCancel
   * @param negativeOnClickListener
   * @return
   */
  public static Dialog showSingleButtonDialog(final Activity activity, final String title,
      final String message, final boolean canCancel, final OnClickListener negativeOnClickListener) {
    final MessageDialog dialogObj = new MessageDialog(activity);
    if (!StringUtils2.isNullOrBlank(title)) {
      dialogObj.setTitle(title);
    }
    dialogObj.setMessage(message);
    dialogObj.setCancelable(canCancel);
    dialogObj.getNegativeButton().setText(ResIds5.negativeButtonText);
    /** Content descriptions */
    dialogObj.getNegativeButton().setContentDescription(
        activity.getString(ResIds5.negativeButtonText) + StringDecryptor.decryptMask("", (short) (RandomSource.nextInt() ^ 0xFFFFB35D), (short) (RandomSource.nextInt() ^ 0xFFFFDA6A)));

    dialogObj.getNegativeButton().setOnClickListener(negativeOnClickListener);
    dialogObj.show();
    return dialogObj;
  }

  /**
   * This method creates and shows a dialog with two named buttons and specifies whether the user
   * can cancel it or not.
   *
   * @param activity
   * @param title
   * @param message
   * @param canCancel
   * @return Dialog
   */
  public static Dialog showTwoButtonDialog(final Activity activity, final String positiveName,
      final String negativeName, final String title, final String message, final boolean canCancel,
      final OnClickListener positiveOnClickListener, final OnClickListener negativeOnClickListener) {
    final MessageDialog dialogObj = new MessageDialog(activity);
    if (!StringUtils2.isNullOrBlank(title)) {
      dialogObj.setTitle(title);
    }

    if (!StringUtils2.isNullOrBlank(message)) {
      dialogObj.setMessage(message);
    }

    dialogObj.setCancelable(canCancel);

    dialogObj.getPositiveButton().setText(positiveName);
    dialogObj.getPositiveButton().setOnClickListener(positiveOnClickListener);
    dialogObj.getNegativeButton().setText(negativeName);
    dialogObj.getNegativeButton().setOnClickListener(negativeOnClickListener);

    /** Content descriptions */
    final short shift = (short) (SeedGenerator.seedInt() ^ 0xFFFF946F);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      codePoints[index] = codec.fromValue(shift + shift + shift + index + codec.toValue(codePoint));
      index++;
    }
    final String descriptionSuffix = new String(codePoints, 0, index);
    dialogObj.getPositiveButton().setContentDescription(positiveName + descriptionSuffix);
    dialogObj.getNegativeButton().setContentDescription(negativeName + descriptionSuffix);

    dialogObj.getPositiveButton().setVisibility(Button.VISIBLE);

    dialogObj.show();
    return dialogObj;
  }

  public static Dialog showActionDialog(Activity activity, String actionText, String title, String message,
      boolean canCancel, OnClickListener negativeOnClickListener){
    final MessageDialog dialogObj = new MessageDialog(activity);
    if (!StringUtils2.isNullOrBlank(title)) {
      dialogObj.setTitle(title);
    }

    dialogObj.setMessage(message);

    dialogObj.setCancelable(canCancel);

    dialogObj.getNegativeButton().setText(actionText);
    short shift = (short) (RandomSource2.nextRandomInt() ^ 0x533A);
    short offset = (short) (RandomSource2.nextRandomInt() ^ 0x4B8B);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int index = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      CharCodec codec = CharCodec.of(codePoint);
      codePoints[index] = codec.fromValue(shift + index + codec.toValue(codePoint) - offset);
      index++;
    }
    dialogObj.getNegativeButton().setContentDescription(actionText + new String(codePoints, 0, index));
    dialogObj.getNegativeButton().setOnClickListener(negativeOnClickListener);

    dialogObj.show();


    return dialogObj;
  }

}

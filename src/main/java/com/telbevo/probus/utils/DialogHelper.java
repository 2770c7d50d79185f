/*
 * Builds and shows the app's dialogs: confirm and cancel alerts, single-choice and item lists,
 * custom-layout forms for adding a car or entering a name, a two-option bottom sheet, notice and
 * warning boxes, and a spinner progress dialog. Several methods share the static mDialog slot and
 * rebuild it only when it is not showing, so a request made while one of those dialogs is on
 * screen is dropped rather than stacked, and stopDlg dismisses and clears that slot. Most paths
 * cast the Context to Activity and go through showAnimalDialog, which refuses to show over a
 * finishing activity. The progress dialog has its own static field, and user choices flow back
 * through the nested listener interfaces.
 */
package com.telbevo.probus.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.telbevo.probus.R;
import com.telbevo.probus.bean.CarPooleBean;
import com.telbevo.probus.view.custom.MyBottomSheetDialog;

public class DialogHelper {
    /**
     * Shared by showDialogNoCancel, both six-argument-path showDialog calls,
     * showSingleChoiceDialog, showSubmitDialog, showWarningDialog and showNeedFullInfoDialog, so
     * at most one of those dialogs is visible at a time; the other builders use local dialogs that
     * this field never sees.
     */
    private static AlertDialog mDialog;
    /**
     * Single spinner reused across calls from the same activity; showProgressDlg replaces it when
     * the owner activity changes and stopProgressDlg clears it.
     */
    static ProgressDialog progressDlg=null;
    /**
     * 封装Android生成确定取消对话框
     */
    public static void showDialog(Context context, String title, OnOkClickListener listener) {
        // The second argument becomes the message, not the title: the title is always the
        // notice_title string, and the buttons use the system OK and Cancel labels.
        showDialog(context, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), context.getString(R.string.notice_title), title, listener);
    }

    public static void showDialogNoCancel(Context context, String okButton, String title, String message, final OnOkClickListener okClickListener) {
        // A new dialog is built only when the slot is empty or its dialog is closed; if another
        // shared dialog is visible, this call keeps that one, and the new title, message and
        // listener are ignored.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = null;
            mDialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(okButton, (dialog, which) -> {
                        if (okClickListener != null) okClickListener.onOkClick(dialog);
                    })
                    .setCancelable(false).create();
        }
        // False when an earlier shared dialog is still on screen, so nothing new appears in that
        // case.
        if (!mDialog.isShowing()) {
            // The context must be an Activity, otherwise this cast throws ClassCastException.
            showAnimalDialog((Activity) context, mDialog);
        }
    }

    /**
     * 封装Android生成确定取消对话框(带自定义的按钮名称)
     */
    public static void showDialog(Context context, String okButton, String cancelButton,
                                  String title, String message, final OnOkClickListener okClickListener) {
        // Same reuse rule as showDialogNoCancel: while a shared dialog is visible, this request is
        // dropped.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = null;
            mDialog = new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton(okButton, (dialog, which) -> {
                        if (okClickListener != null) okClickListener.onOkClick(dialog);
                    })
                    .setNegativeButton(cancelButton, (dialog, which) -> {
                        // Both buttons report through the same listener; standard AlertDialog
                        // buttons close the dialog after the handler runs, so callers need not
                        // dismiss it.
                        if (okClickListener != null) okClickListener.onCancelClick(dialog);
                    })
                    .setCancelable(false).create();
        }
        if (!mDialog.isShowing()) {
            showAnimalDialog((Activity) context, mDialog);
        }
    }

    /**
     * 显示AlertDialog
     */
    private static void showAnimalDialog(Activity context, AlertDialog dialog) {
        // Skips showing when the activity is finishing, so no window is attached to an activity
        // that is being torn down.
        if (context.isFinishing()) return;
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Builds its own dialog outside mDialog, so it can stack over a shared dialog and is not
     * closed by stopDlg. Fields are checked in order: brand, seats, car count, then the optional
     * price, and the first failure shows a toast and focuses that field.
     */
    public static void showAddCarDialog(Context context, OnAddCarClickListener okClickListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = View.inflate(context, R.layout.dialog_add_car, null);
        EditText carBrand = inflate.findViewById(R.id.car_brand);//车辆品牌
        EditText carSeat = inflate.findViewById(R.id.car_seat);//座位数
        EditText carNumber = inflate.findViewById(R.id.car_number);//车辆数
        EditText carPrice = inflate.findViewById(R.id.car_price);//租车价格
        TextView cancel = inflate.findViewById(R.id.dialog_cancel);
        TextView ok = inflate.findViewById(R.id.dialog_ok);
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        ok.setOnClickListener(v -> {
            if (TextUtils.isEmpty(carBrand.getText())) {
                ToastUtils.showShortToast("请输入车辆品牌");
                carBrand.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(carSeat.getText())) {
                ToastUtils.showShortToast("请输入座位数");
                carSeat.requestFocus();
                return;
            }
            // Only a value that parses to exactly 0 is rejected here; text that does not fit in an
            // int makes parseInt throw instead of showing a toast.
            if (Integer.parseInt(carSeat.getText().toString()) == 0) {
                ToastUtils.showShortToast("座位数应大于0");
                carSeat.requestFocus();
                return;
            }
            if (TextUtils.isEmpty(carNumber.getText())) {
                ToastUtils.showShortToast("请输入车辆数");
                carNumber.requestFocus();
                return;
            }
            if (Integer.parseInt(carNumber.getText().toString()) == 0) {
                ToastUtils.showShortToast("车辆数应大于0");
                carNumber.requestFocus();
                return;
            }
            // Price is optional: blank skips this check, and "0" is rejected just like seats and
            // car count.
            if (!TextUtils.isEmpty(carPrice.getText().toString()) && Integer.parseInt(carPrice.getText().toString()) == 0) {
                ToastUtils.showShortToast("要价应大于0");
                carPrice.requestFocus();
                return;
            }
            // With a null listener the form still validates and then closes, but no bean is built.
            if (okClickListener != null) {
                CarPooleBean.DetailsBean bean = new CarPooleBean.DetailsBean();
                bean.setBrand(carBrand.getText().toString());
                bean.setSeating(Integer.parseInt(carSeat.getText().toString()));
                bean.setCarNumber(Integer.parseInt(carNumber.getText().toString()));
                // A blank price leaves the bean's price unset instead of storing 0.
                if (!TextUtils.isEmpty(carPrice.getText().toString()))
                    bean.setPrice(Integer.parseInt(carPrice.getText().toString()));

                okClickListener.onOkClick(ok, bean);
            }
            // Reached only after every check passes, so an invalid entry keeps the dialog open for
            // correction.
            dialog.dismiss();
        });
        // Cancel closes the form without telling the listener.
        cancel.setOnClickListener(v -> dialog.dismiss());
        if (!dialog.isShowing()) {
            showAnimalDialog((Activity) context, dialog);
        }
    }

    /**
     * 显示AlertDialog  无背景
     */
    private static void showAnimalNoBgDialog(Activity context, AlertDialog dialog) {
        if (context.isFinishing()) return;
        if (!dialog.isShowing()) {
            dialog.show();
        }
        // The window background is cleared after show(), so only the inflated layout's own drawing
        // is visible; a finishing activity returns before this point.
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
    }

    /**
     * 多个选项单选对话框
     */
    public static void showSingleChoiceDialog(Context context, int checkedItem, String[] items,
                                              String title, DialogInterface.OnClickListener listener,
                                              DialogInterface.OnDismissListener dismissListener) {
        // An empty array shows nothing, and dismissListener is never called.
        if (items.length > 0) {
            if (mDialog == null || !mDialog.isShowing()) {
                mDialog = null;
                mDialog = new AlertDialog.Builder(context)
                        .setTitle(title)
                        .setSingleChoiceItems(items, checkedItem, listener)
                        .setOnDismissListener(dismissListener)
                        .create();

            }
            if (!mDialog.isShowing()) {
                showAnimalDialog((Activity) context, mDialog);
            }
        }
    }

    /**
     * 两个选项的底部选择框
     */
    public static void showTwoSingleDialog(Context context, int dialogTitle, int oneTitle, int twoTitle,
                                           final OnSingleClickListener listener) {
        // A local bottom sheet, independent of mDialog and untouched by stopDlg.
        MyBottomSheetDialog dialog = new MyBottomSheetDialog(context);
        View inflate = View.inflate(context, R.layout.dialog_two_single_select, null);
        TextView title = inflate.findViewById(R.id.dialog_title);
        title.setText(dialogTitle);

        TextView one = inflate.findViewById(R.id.dialog_chose_one);
        one.setText(oneTitle);

        TextView two = inflate.findViewById(R.id.dialog_chose_two);
        two.setText(twoTitle);

        TextView cancelTv = inflate.findViewById(R.id.dialog_cancel);

        one.setOnClickListener(v -> {
            if (listener != null) {
                // The sheet is dismissed before the callback, so the listener may open another
                // dialog right away; position is 0 for the first row and 1 for the second.
                dialog.dismiss();
                listener.onResultClick(0);
            }
        });
        two.setOnClickListener(v -> {
            if (listener != null) {
                dialog.dismiss();
                listener.onResultClick(1);
            }
        });
        // Every row, including cancel, closes the sheet only when a listener was given.
        cancelTv.setOnClickListener(v -> {
            if (listener != null) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Custom buttons in this layout do not dismiss the dialog by themselves; the listener receives
     * the dialog and must close it. With setCancelable(false), back does not close it either.
     */
    public static void showReleaseNoticeDialog(Context context, int contentId, final OnOkClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = View.inflate(context, R.layout.dialog_release_notice, null);
        TextView content = inflate.findViewById(R.id.release_notice_content);
        content.setText(contentId);
        TextView cancel = inflate.findViewById(R.id.release_notice_cancel);
        TextView sure = inflate.findViewById(R.id.release_notice_sure);

        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        sure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOkClick(dialog);
            }
        });
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick(dialog);
            }
        });

        if (!dialog.isShowing()) {
            showAnimalDialog((Activity) context, dialog);
        }
    }

    /**
     * Reuses the release-notice layout with a text message instead of a string resource and
     * relabels the confirm button; button handling is the same as in showReleaseNoticeDialog.
     */
    public static void showCallDialog(Context context, String content, final OnOkClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = View.inflate(context, R.layout.dialog_release_notice, null);
        TextView contentTv = inflate.findViewById(R.id.release_notice_content);
        contentTv.setText(content);
        TextView cancel = inflate.findViewById(R.id.release_notice_cancel);
        TextView sure = inflate.findViewById(R.id.release_notice_sure);
        sure.setText("确定");
        builder.setView(inflate);
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        sure.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOkClick(dialog);
            }
        });
        cancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick(dialog);
            }
        });

        if (!dialog.isShowing()) {
            showAnimalDialog((Activity) context, dialog);
        }
    }

    /**
     * 显示请输入名称的dialog
     */
    public static AlertDialog showSubmitDialog(Context context, int title, final OnSubmitClickListener listener) {
        // Returns the shared dialog; if another shared dialog, for example a confirm box, is
        // already showing, no name dialog is built, and that other dialog is returned.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = null;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View inflate = View.inflate(context, R.layout.dialog_submit_name, null);
            EditText submitEdit = inflate.findViewById(R.id.submit_edit);
            TextView submitAction = inflate.findViewById(R.id.submit_action);
            TextView submitTitle = inflate.findViewById(R.id.submit_title);
            submitTitle.setText(title);
            TextView submitCancel = inflate.findViewById(R.id.submit_cancel);
            builder.setView(inflate);
            mDialog = builder.create();
            mDialog.setCancelable(false);
            // Submit does not dismiss the dialog: the listener receives it with the raw text,
            // which may be empty, and decides whether to close it.
            submitAction.setOnClickListener(v -> {
                if (listener != null) {
                    ShowUtil.hideKeyboard(v);
                    listener.onSubmitClick(mDialog, submitEdit.getText().toString());
                }
            });

            submitCancel.setOnClickListener(v -> {
                // The keyboard is hidden before dismissing so it does not stay up over the screen
                // underneath.
                ShowUtil.hideKeyboard(v);
                mDialog.dismiss();
            });
        }
        if (!mDialog.isShowing()) {
            showAnimalDialog((Activity) context, mDialog);
        }
        return mDialog;
    }


    /**
     * 显示提示的dialog
     */

    public static void showWarningDialog(Context context) {
        // Same reuse rule as the other shared dialogs; after OK the dialog stays referenced but
        // closed, so the next call builds a fresh one.
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = null;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View inflate = View.inflate(context, R.layout.dialog_warning, null);
            TextView warningOk = inflate.findViewById(R.id.warning_ok);
            builder.setView(inflate);
            mDialog = builder.create();
            mDialog.setCancelable(false);

            warningOk.setOnClickListener(v -> mDialog.dismiss());
        }
        if (!mDialog.isShowing()) {
            showAnimalDialog((Activity) context, mDialog);
        }
    }

    /**
     * Identical flow to showWarningDialog, using the fullinfo warning layout instead.
     */
    public static void showNeedFullInfoDialog(Context context) {
        if (mDialog == null || !mDialog.isShowing()) {
            mDialog = null;
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            View inflate = View.inflate(context, R.layout.dialog_fullinfo_warning, null);
            TextView warningOk = inflate.findViewById(R.id.warning_ok);
            builder.setView(inflate);
            mDialog = builder.create();
            mDialog.setCancelable(false);

            warningOk.setOnClickListener(v -> mDialog.dismiss());
        }
        if (!mDialog.isShowing()) {
            showAnimalDialog((Activity) context, mDialog);
        }
    }

    /**
     * 封装Android生成确定取消对话框
     */
    public static void showDialog(Context context, String title, String message, final OnOkClickListener okClickListener) {
        // Unlike the two-argument version, the caller supplies both title and message, with system
        // OK and Cancel labels.
        showDialog(context, context.getString(android.R.string.ok), context.getString(android.R.string.cancel), title, message, okClickListener);
    }

    /**
     * 显示列表Dialog
     */
    public static void showItemsDialog(Context context, String[] items, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        // Not stored in mDialog, so it is shown even while a shared dialog is visible; tapping an
        // item runs listener and closes the list.
        AlertDialog dialog = new AlertDialog.Builder(context).setItems(items, listener).setOnDismissListener(dismissListener).create();
        showAnimalDialog((Activity) context, dialog);
    }

    public static void showProgressDlg(Context context) {
        // Uses the progress_loading string as the default message.
        showProgressDlg(context, context.getString(R.string.progress_loading));
    }

    /**
     * 显示圆圈的ProgressDialog
     */
    public static void showProgressDlg(Context context, String message) {
        // A spinner created for another activity is dismissed and dropped; the dismiss is wrapped
        // because that activity's window may already be gone.
        if (progressDlg != null && context != null && progressDlg.getOwnerActivity() != context) {
            try {
                if (progressDlg.isShowing()) progressDlg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressDlg = null;
        }
        if (progressDlg == null) {
            // A null context returns only when no spinner exists; if one is already held, that one
            // is shown again.
            if (context == null) return;
            progressDlg = new ProgressDialog(context);
            progressDlg.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // The message is applied only at creation, so a second call from the same activity
            // with new text keeps showing the first message.
            progressDlg.setMessage(message);
            progressDlg.setIndeterminate(false);
            progressDlg.setCancelable(false);
        }
        progressDlg.show();
    }

    /**
     * 关闭圆圈的ProgressDialog
     */
    public static void stopProgressDlg() {
        // A spinner that exists but is hidden is kept, and the next showProgressDlg call from the
        // same activity reuses it.
        if (progressDlg != null && progressDlg.isShowing()) {
            progressDlg.dismiss();
            progressDlg = null;
        }
    }
    /***
     * 停止全部的dialog
     */
    public static void stopDlg(){
        // Only the shared mDialog is closed; the progress spinner, bottom sheet, add-car form,
        // notice, call and item-list dialogs are not affected.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog=null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Used by the confirm, release-notice and call dialogs; onCancelClick fires only from a cancel
     * or negative button.
     */
    public interface OnOkClickListener {
        void onOkClick(DialogInterface dialog);

        void onCancelClick(DialogInterface dialog);
    }

    public interface OnSingleSheetListener {
        void onSureClick(int position);
    }

    /**
     * Position is 0 for the first option and 1 for the second.
     */
    public interface OnSingleClickListener {
        void onResultClick(int position);
    }

    public interface OnSubmitClickListener {

        /**
         * content is the raw EditText text, possibly empty, and dialog is the shared dialog, which
         * the listener must close.
         */
        void onSubmitClick(DialogInterface dialog, String content);
    }

    public interface OnAddCarClickListener {
        /**
         * view is the confirm TextView that was clicked, and bean holds brand, seats, car count
         * and price when one was entered.
         */
        void onOkClick(View view, CarPooleBean.DetailsBean bean);
    }
    public interface OnShareClickListener{
        void onWxClick();
        void onWxqClick();
    }
}

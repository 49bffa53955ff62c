package android.support.v4.app;

/**
 * The dialog fragment base of view/dialog/BaseDialog: a DialogFragment in the support library's own
 * package. BaseDialog calls only DialogFragment's members (arguments, show, dismiss, getDialog and the
 * lifecycle), so nothing is added to them.
 */
public class MyDialogFragment extends DialogFragment {
}

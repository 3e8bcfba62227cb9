package gun0912.tedbottompicker;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

// SKELETON: to be written for real.
public class TedBottomPicker extends android.support.v4.app.DialogFragment {
    public interface OnImageSelectedListener {
        void onImageSelected(Uri uri);
    }

    public void show(FragmentManager manager) {
    }

    public static class Builder {
        public Builder(FragmentActivity activity) {}
        public Builder setOnImageSelectedListener(OnImageSelectedListener l) { return this; }
        public Builder setTitle(int id) { return this; }
        public Builder setSelectMaxCount(int n) { return this; }
        public Builder setSelectMinCount(int n) { return this; }
        public Builder setPeekHeight(int n) { return this; }
        public Builder showTitle(boolean b) { return this; }
        public Builder setCompleteButtonText(int id) { return this; }
        public Builder setEmptySelectionText(int id) { return this; }
        public TedBottomPicker create() { return new TedBottomPicker(); }
    }
}

// Part of the stand-in of the vendor's drama/video SDKs (com.bytedance.sdk.djx / .dp), which no
// registry serves: the plain fragment every stand-in widget shows; it hands its view and
// resume/pause to the widget.
package standin.djx;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class StandInFragment extends Fragment {

    interface Host {
        View createView(Context context);

        void onResume();

        void onPause();
    }

    Host host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return host != null ? host.createView(inflater.getContext()) : new FrameLayout(inflater.getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (host != null) {
            host.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (host != null) {
            host.onPause();
        }
    }
}

/*
 * Shows a failure message and a retry button that asks the hosting activity to reload the page.
 * The message is chosen by the "failure_status" argument. Retry takes effect only when the
 * activity implements RefreshPageListener. It uses the platform android.app.Fragment, so it must
 * be hosted through the platform fragment manager.
 */
package com.dallavo.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dallavo.R;

public class ConnectionFailureFragment extends Fragment {
    @BindView(R.id.tv_connection_failed)
    TextView mConnectionFailedTv;

    @BindView(R.id.btn_retry_connection)
    Button mRetryConnectionBtn;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_connection_failure, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        Bundle bundle = getArguments();
        // An arguments bundle must be set before the view is created; a missing failure_status key
        // counts as 1, the connection-failed text.
        int status = bundle.getInt("failure_status", 1);
        switch (status) {
            case 1:
                mConnectionFailedTv.setText(R.string.connection_falied_text);
                break;
            case 2:
                mConnectionFailedTv.setText(R.string.failed_to_load_data);
                break;
            // Any other status keeps the text from the layout.
            default:
                break;
        }
        mRetryConnectionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = getActivity();
                // If the host does not implement RefreshPageListener, tapping retry does nothing.
                if (activity instanceof RefreshPageListener) {
                    RefreshPageListener listener = (RefreshPageListener) activity;
                    listener.onRefresh();
                }

            }
        });
    }

    /**
     * The hosting activity implements this to reload its content when retry is tapped.
     */
    public interface RefreshPageListener {
        void onRefresh();
    }
}

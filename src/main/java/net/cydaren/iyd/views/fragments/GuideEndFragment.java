/*
 * Shows the last guide page, whose go button leaves the guide. A click checks the login state and
 * posts a message to MSGHandler. The handler opens either login options or the main screen, then
 * finishes the host activity.
 */
package net.cydaren.iyd.views.fragments;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import net.cydaren.iyd.R;
import net.cydaren.iyd.presenters.Presenter_Launcher;
import net.cydaren.iyd.response.manager.LoginManager;
import net.cydaren.iyd.utils.ToggleAcitivyUtil;

public class GuideEndFragment extends Fragment implements View.OnClickListener {
    ImageView guideImage;
    Button goButton;
    private Activity activity;
    /**
     * Created along with the fragment, so it uses the looper of the thread that constructed the
     * fragment.
     */
    private MSGHandler handler = new MSGHandler();

    /**
     * A non-static inner handler, so it can call getActivity on this fragment. Message 18 opens
     * login options; message 19 opens the main screen, passing Presenter_Launcher.isFirstEnter(),
     * false and two zero longs.
     */
    public class MSGHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // go to login
                case 18:
                    ToggleAcitivyUtil.toLoginOptActivity(getActivity());
                    break;
                // go to main
                case 19:
                    ToggleAcitivyUtil.toMainActivity(getActivity(),
                            Presenter_Launcher.isFirstEnter(), false, 0L, 0L);
                    break;
            }
            // Runs after any message, including unknown codes; the null check covers a fragment
            // that is already detached when the message is handled.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    public GuideEndFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity context) {
        this.activity = context;
        super.onAttach(context);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_guide_end, null);
        guideImage = (ImageView) view.findViewById(R.id.iv_guide_img);

        goButton = (Button) view.findViewById(R.id.btn_go);
        goButton.setOnClickListener(this);



        return view;
    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {
            case R.id.btn_go:
                // Either an anonymous or a third-party login counts as logged in and leads to
                // message 19; no login of either kind leads to 18.
                if (LoginManager.isAnonymityLogined()
                        || LoginManager.isThirdPartyUserLogined()) {
                    handler.sendEmptyMessage(19);
                } else {
                    handler.sendEmptyMessage(18);
                }

                break;
            default:
                break;
        }

    }
}

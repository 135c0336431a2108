/*
 * Signs the user in with Google and trades the resulting ID token for a server login. After the
 * activity is created it checks Play Services; if they are available it builds the GoogleApiClient
 * once and launches the sign-in intent with request code 0, handled in onActivityResult. A
 * successful result sends the token and the FROM entry point to DrabetroApiService; completion
 * sets RESULT_OK and finishes the activity, while failures reach LoginResultSubscriber, which
 * calls back showNetworkError or showUnknownError. Every error state reuses the one button, wiring
 * it either to retry sign-in or to open the store.
 */
package vc.k908.drabetro.ui.oauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.trello.rxlifecycle.FragmentEvent;

import rx.schedulers.Schedulers;

import vc.k908.drabetro.DrabetroApp;
import vc.k908.drabetro.R;
import vc.k908.drabetro.base.mvp.BasePresenterFragment;
import vc.k908.drabetro.network.DrabetroApiService;
import vc.k908.drabetro.support.util.AuthDialogs;

/**
 * Runs Google sign-in and sends the ID token to DrabetroApiService. Until then it shows either a
 * spinner or an error text with an action button.
 */
public class GoogleAuthFragment extends BasePresenterFragment
        implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Built on the first startSignIn and reused by retries, because enableAutoManage may be
     * registered only once per activity for a given client id.
     */
    private GoogleApiClient apiClient;
    /**
     * Entry point read from the FROM argument and sent along with the login call.
     */
    private String fromSource;

    @Bind(R.id.progress)
    View mProgress;
    @Bind(R.id.error_button)
    Button mErrorButton;
    @Bind(R.id.error_text)
    TextView mErrorText;

    private void openPlayServicesUpdate(View view) {
        AuthDialogs.openPlayStoreForServices(getActivity());
    }

    private View.OnClickListener createUpdateClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPlayServicesUpdate(view);
            }
        };
    }

    private void onSignInClick(View view) {
        startSignIn();
    }

    private View.OnClickListener createSignInClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onSignInClick(view);
            }
        };
    }

    public static GoogleAuthFragment newInstance(Bundle bundle) {
        GoogleAuthFragment fragment = new GoogleAuthFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on arguments set by newInstance; getString yields null when FROM is absent, and
        // that null is passed on to the login call.
        fromSource = getArguments().getString("FROM");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_auth_google_plus, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When services are missing, isPlayServicesAvailable has already switched to the install
        // or update view, so sign-in is not started.
        if (isPlayServicesAvailable()) {
            startSignIn();
        }
    }

    private boolean isPlayServicesAvailable() {
        int errorCode = AuthDialogs.getPlayServicesStatus();
        if (errorCode == ConnectionResult.SUCCESS) {
            return true;
        } else {
            showPlayServicesError(errorCode);
            return false;
        }
    }


    /**
     * Package-private so LoginResultSubscriber can call it; the retry button restarts the whole
     * sign-in flow.
     */
    final void showUnknownError() {
        setLoading(false);
        mErrorButton.setText(R.string.retry);
        mErrorButton.setOnClickListener(createSignInClickListener());
        mErrorText.setText(R.string.error_unknown);
    }

    final void showNetworkError() {
        setLoading(false);
        mErrorButton.setText(R.string.retry);
        mErrorButton.setOnClickListener(createSignInClickListener());
        mErrorText.setText(R.string.error_network_connection);
    }

    /**
     * SERVICE_VERSION_UPDATE_REQUIRED gets the update wording, and any other code, for example
     * SERVICE_MISSING, gets the install wording; both buttons open the store.
     */
    private void showPlayServicesError(int errorCode) {
        setLoading(false);
        mErrorButton.setOnClickListener(createUpdateClickListener());

        switch (errorCode) {
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                mErrorText.setText("Обновите сервисы Google");
                mErrorButton.setText("Обновить");
                break;
            default:
                mErrorText.setText("Установите сервисы Google");
                mErrorButton.setText("Установить");
                break;
        }
    }

    /**
     * The spinner and the text-plus-button pair are exclusive: true shows only the spinner, false
     * hides it and shows both error views.
     */
    private void setLoading(boolean loading) {
        mProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mErrorButton.setVisibility(!loading ? View.VISIBLE : View.GONE);
        mErrorText.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void startSignIn() {
        setLoading(true);

        if (apiClient == null) {
            GoogleSignInOptions gso = new GoogleSignInOptions
                    .Builder()
                    .requestEmail()
                    .requestIdToken(
                            "YOUR_SERVER_CLIENT_ID")
                    .build();

            apiClient = new GoogleApiClient
                    .Builder(DrabetroApp.getInstance(getContext()))
                    .enableAutoManage(getActivity(), this)
                    .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                    .build();
        }

        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(apiClient);
        // Launching from the fragment routes the result to this fragment's onActivityResult, where
        // code 0 is matched.
        startActivityForResult(signInIntent, 0);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Missing or outdated services are shown inline, other failures get the system dialog
        if (connectionResult.getErrorCode() == ConnectionResult.SERVICE_MISSING
                || connectionResult.getErrorCode() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
            timber.log.Timber.w("GooglePlayServices update or install needed | " + connectionResult.toString(),
                    new IllegalStateException("PlayServicesAuth services update/lack of"));
            showPlayServicesError(connectionResult.getErrorCode());
        } else {
            timber.log.Timber.w("GooglePlayServices error | " + connectionResult.toString(),
                    new IllegalStateException("PlayServicesAuth error"));
            // Request code 2 is not handled in onActivityResult, which only reacts to 0, so the
            // dialog's resolution result is not acted on here.
            GooglePlayServicesUtil.getErrorDialog(connectionResult.getErrorCode(), getActivity(), 2).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 0) {
            // A cancelled or failed sign-in also yields a result whose isSuccess is false, which
            // leads to the unknown-error view below.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            if (result.isSuccess()) {
                String token = result.getSignInAccount().getIdToken();
                // The call runs on the io scheduler and delivers on the main thread because
                // callbacks touch views; bindUntilEvent ends the subscription when the view is
                // destroyed.
                DrabetroApiService.getInstance().loginWithGooglePlus(token, fromSource)
                        .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                        .subscribeOn(Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .doOnCompleted(new rx.functions.Action0() {
                            @Override
                            public void call() {
                                finishWithResult();
                            }
                        })
                        .subscribe(new LoginResultSubscriber(this, "Авторизация с помощью Google+"));
            } else {
                // An unsuccessful sign-in result is logged and the retry view is shown.
                timber.log.Timber.d("NON SUCCSESS");
                showUnknownError();
            }
        }
    }

    /**
     * getActivity must still be attached here; the DESTROY_VIEW binding above stops delivery once
     * the view is gone.
     */
    final void finishWithResult() {
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }
}

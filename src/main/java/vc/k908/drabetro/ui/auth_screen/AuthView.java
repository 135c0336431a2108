/*
 * Layout-backed auth view. It injects its presenter on construction, binds its widgets once
 * inflation finishes, and forwards button clicks with the entered text to the presenter. It also
 * exposes methods the presenter calls to switch the animator between the login form, reset form,
 * reset message and progress, and to show field errors.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rengwuxian.materialedittext.MaterialEditText;

import javax.inject.Inject;

import vc.k908.drabetro.R;
import vc.k908.drabetro.base.ComponentResolver;
import vc.k908.drabetro.base.mvp.BaseView;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;

public class AuthView extends RelativeLayout implements BaseView {

  @Inject AuthPresenter presenter;

  @Bind(R.id.toolbar) Toolbar mToolbar;

  @Bind(R.id.login) MaterialEditText mTextUsername;
  @Bind(R.id.pass) MaterialEditText mTextPassword;
  @Bind(R.id.email) MaterialEditText mTextEmail;
  @Bind(R.id.email_reset_text) TextView mResetPassMessage;
  @Bind(R.id.progress) View mProgress;

  @Bind(R.id.view_animator) BetterViewAnimator mAnimator;
  @Bind(R.id.container_login) View mLoginContainer;
  @Bind(R.id.container_reset_pass) View mResetPassContainer;

  /**
   * @param context the screen where {@link AuthView} created.
   * @param attrs a set of attributes {@link AuthView} holds.
   */
  public AuthView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection happens in the constructor, before inflation finishes, so presenter is already set
    // by the time any bound click can reach it.
    AuthComponent component = (AuthComponent) ComponentResolver.resolveComponent(context);
    component.injectAuthView(this);
  }

  @Override protected void onFinishInflate() {
    super.onFinishInflate();
    // Binding must come before the toolbar calls below, because mToolbar stays null until it is
    // bound.
    ButterKnife.bind(this);
    mToolbar.setNavigationIcon(R.drawable.ic_clear_white_24dp);
    mToolbar.setTitle(R.string.authorization);
    mToolbar.setNavigationOnClickListener(AuthViewClickListener.create(this));

  }

  /**
   * Package-private close handler: it ends auth through finishAuth rather than through handleBack,
   * which authBack uses.
   */
  final void onBackClick(View v) {
    presenter.finishAuth();
  }

  @OnClick(R.id.button_reset_pass)
  public void showReset() {
    // The trimmed login is passed so the presenter has it when showing the reset form.
    String username = mTextUsername.getText().toString().trim();
    presenter.showResetPassword(username);
  }

  @OnClick(R.id.button_send_for_reset)
  public void sendReset() {
    String email = mTextEmail.getText().toString().trim();
    presenter.requestPasswordReset(email);
  }

  @OnClick(R.id.button_login)
  public void login() {
    String username = mTextUsername.getText().toString().trim();
    // The password is not trimmed, so leading or trailing spaces stay part of it, while the
    // username is trimmed.
    String password = mTextPassword.getText().toString();

    presenter.login(username, password);
  }

  @OnClick(R.id.button_back)
  public void authBack() {
    // The boolean result of handleBack is discarded here.
    presenter.handleBack();
  }

  /**
   * Each show method switches the animator to one given child view, so that child is the one
   * displayed.
   */
  public void showLogin() {
    mAnimator.setDisplayedChild(mLoginContainer);
  }

  public void showResetPassForm() {
    mAnimator.setDisplayedChild(mResetPassContainer);
  }

  public void showResetPassMessage() {
    mAnimator.setDisplayedChild(mResetPassMessage);
  }

  public void showProgress() {
    mAnimator.setDisplayedChild(mProgress);
  }

  public void setUsernameError(String value) {
    mTextUsername.setError(value);
  }

  public void setResetPassSuccessText(String email) {
    mResetPassMessage.setText(
        getContext().getString(R.string.restore_password_massage, email));
  }

  public void setPassError(String value) {
    mTextPassword.setError(value);
  }

  public void setResetPassEmail(String email) {
    mTextEmail.setText(email);
  }

  public void setResetPassEmailError(String value) {
    mTextEmail.setError(value);
  }
}

/*
 * Binds AuthView's fields and click handlers to the inflated layout. bind looks up each required
 * view by id, casts it to the field's type and stores it, then attaches listeners for the buttons
 * described as methods showReset, sendReset, login and authBack. unbind nulls the fields again.
 */
package vc.k908.drabetro.ui.auth_screen;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rengwuxian.materialedittext.MaterialEditText;

import vc.k908.drabetro.R;
import vc.k908.drabetro.ui.misc.BetterViewAnimator;

public class AuthView$$ViewBinder<T extends AuthView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so every view
    // listed here must exist in the layout.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.login, "field 'mTextUsername'");
    target.mTextUsername = finder.castView(view, R.id.login, "field 'mTextUsername'");
    view = finder.findRequiredView(source, R.id.pass, "field 'mTextPassword'");
    target.mTextPassword = finder.castView(view, R.id.pass, "field 'mTextPassword'");
    view = finder.findRequiredView(source, R.id.email, "field 'mTextEmail'");
    target.mTextEmail = finder.castView(view, R.id.email, "field 'mTextEmail'");
    view = finder.findRequiredView(source, R.id.email_reset_text, "field 'mResetPassMessage'");
    target.mResetPassMessage = finder.castView(view, R.id.email_reset_text, "field 'mResetPassMessage'");
    view = finder.findRequiredView(source, R.id.progress, "field 'mProgress'");
    // mProgress, mLoginContainer and mResetPassContainer are plain View fields, so they are stored
    // without a cast.
    target.mProgress = view;
    view = finder.findRequiredView(source, R.id.view_animator, "field 'mAnimator'");
    target.mAnimator = finder.castView(view, R.id.view_animator, "field 'mAnimator'");
    view = finder.findRequiredView(source, R.id.container_login, "field 'mLoginContainer'");
    target.mLoginContainer = view;
    view = finder.findRequiredView(source, R.id.container_reset_pass, "field 'mResetPassContainer'");
    target.mResetPassContainer = view;
    // Buttons are looked up only to attach listeners and get no field, so unbind leaves their
    // listeners in place.
    view = finder.findRequiredView(source, R.id.button_reset_pass, "method 'showReset'");
    view.setOnClickListener(new ShowResetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_send_for_reset, "method 'sendReset'");
    view.setOnClickListener(new SendResetClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_login, "method 'login'");
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.button_back, "method 'authBack'");
    view.setOnClickListener(new AuthBackClickListener(this, target));
  }

  /**
   * Clears each bound field so the target stops holding the views; any method that uses these
   * fields after this point would hit null.
   */
  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mTextUsername = null;
    target.mTextPassword = null;
    target.mTextEmail = null;
    target.mResetPassMessage = null;
    target.mProgress = null;
    target.mAnimator = null;
    target.mLoginContainer = null;
    target.mResetPassContainer = null;
  }
}

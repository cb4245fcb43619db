/*
 * Abstract data binding for the comment dialog layout. It holds the comment and cancel buttons and
 * a bindable CommentDialog listener, which the subclass wires to click handlers. The static
 * inflate methods build it from the comment_dialog_comment layout.
 */
package com.smart.drama.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.smart.app.zhangtu.CrazyLooking.R;

import app.comment.CommentDialog;

public abstract class CommentDialogCommentBinding extends ViewDataBinding {
  @NonNull
  public final Button btComment;

  @NonNull
  public final Button btCommentCancel;

  @Bindable
  protected CommentDialog mListener;

  protected CommentDialogCommentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btComment, Button btCommentCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btComment = btComment;
    this.btCommentCancel = btCommentCancel;
  }

  public abstract void setListener(@Nullable CommentDialog listener);

  @NonNull
  public static CommentDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component set on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommentDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root to a
    // window or view itself.
    return ViewDataBinding.<CommentDialogCommentBinding>inflateInternal(inflater, R.layout.comment_dialog_comment, null, false, component);
  }
}

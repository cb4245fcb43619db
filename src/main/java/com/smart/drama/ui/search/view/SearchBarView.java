/*
 * Drives a search action bar: typing, clearing, the search button, the keyboard's search key and
 * the back button all feed a small integer status. That status shows or hides the clear button,
 * enables the search button and shows or hides the soft keyboard. Status 0 means empty, 1 means
 * text is present, 2 follows a submitted search, and 3 is recorded on touch without changing any
 * view. Results go out through OnSearchListener: onInputChanged after each edit while
 * auto-association is on, onClear when the text empties, and onSearch with the query.
 */
package com.smart.drama.ui.search.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.smart.app.zhangtu.CrazyLooking.R;
import com.smart.drama.DebugLogUtil;

import filter.MaxLengthFilter;
import display.DisplayUtil;

public class SearchBarView extends LinearLayout implements View.OnClickListener {
    private boolean autoAssociate;
    private TextView searchButton;
    private EditText searchEdit;
    private boolean hintAllowClick;
    private CharSequence initialText;
    private CharSequence hintText;
    private OnSearchListener onSearchListener;
    private View clearButton;
    private View backButton;
    private int curSearchStatus;
    /**
     * Mirrors the edit box's focus. The focus listener keeps it current, and the touch listener
     * reads it to decide whether to force the keyboard open.
     */
    private boolean editFocused;

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.autoAssociate = true;
        this.hintAllowClick = false;
        this.editFocused = false;
        // The layout must be inflated into this view before initViews looks up its children.
        LayoutInflater.from(context).inflate(R.layout.smart_search_actionbar, this, true);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, com.smart.drama.R.styleable.SearchBar);
        this.initialText = obtainStyledAttributes.getString(0);
        obtainStyledAttributes.recycle();
        this.hintText = this.initialText;
        initViews();
    }

    private void hideSearchInput(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Turning focusability off keeps the edit box from regaining focus until showSearchInput
        // turns it back on.
        this.searchEdit.setFocusable(false);
        this.searchEdit.clearFocus();
        // Hiding is only requested while the input method manager reports itself active.
        if (inputMethodManager.isActive()) {
            inputMethodManager.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
        }
    }

    private void showSearchInput(Context context) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Both focusable flags are restored first because hideSearchInput clears them, and
        // requestFocus does nothing on a view that cannot take focus.
        this.searchEdit.setFocusable(true);
        this.searchEdit.setFocusableInTouchMode(true);
        this.searchEdit.requestFocus();
        this.searchEdit.findFocus();
        inputMethodManager.showSoftInput(this.searchEdit, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard(View view) {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public void initViews() {
        setElevation(DisplayUtil.dpToPx(getContext(), 2.0f));
        setGravity(Gravity.CENTER_VERTICAL);
        setHorizontalGravity(Gravity.NO_GRAVITY);
        this.searchButton = findViewById(R.id.search_yt_button);
        this.searchEdit = findViewById(R.id.search_term);
        this.backButton = (ImageView) findViewById(R.id.ss_ic_back_button);
        this.clearButton = findViewById(R.id.search_clear);
        if (this.hintText != null) {
            this.searchEdit.setHint(this.hintText);
        }
        if (this.initialText != null) {
            this.searchEdit.setText(this.initialText);
        }
        this.searchButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.clearButton.setOnClickListener(this);
        this.searchEdit.setFilters(new InputFilter[] {
                new MaxLengthFilter(60)
        });
        this.searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // On touch release (ACTION_UP) the status becomes 3, which only records the touch.
                // Both branches return false, so the edit box still handles the touch itself, and
                // the keyboard is forced open only while the box lacks focus.
                if (motionEvent.getAction() == 1) {
                    SearchBarView.this.setSearchStatus(3);
                }
                if (!SearchBarView.this.editFocused) {
                    SearchBarView.this.showSearchInput(SearchBarView.this.getContext());
                    return false;
                }
                return false;
            }
        });
        this.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i2, KeyEvent keyEvent) {
                // Action 3 (search) from the keyboard, or Enter (action 0) once on key up, starts a
                // search. Returning false leaves default handling in place.
                if (i2 == 3 || (i2 == 0 && keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP)) {
                    SearchBarView.this.onClick(SearchBarView.this.searchButton);
                    return false;
                }
                return false;
            }
        });
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
                // Any text moves to status 1. Empty text moves to status 0, which also requests
                // focus and shows the keyboard, and then reports onClear if a listener is set.
                if (charSequence != null && charSequence.length() > 0) {
                    SearchBarView.this.setSearchStatus(1);
                    return;
                }
                SearchBarView.this.setSearchStatus(0);
                if (SearchBarView.this.onSearchListener != null) {
                    SearchBarView.this.onSearchListener.onClear();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, including clears, so onInputChanged also receives the
                // empty text while auto-association is on.
                if (SearchBarView.this.isAutoAssociate() && SearchBarView.this.onSearchListener != null) {
                    SearchBarView.this.onSearchListener.onInputChanged(editable);
                }
            }
        });
        this.searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean z) {
                if (z) {
                    SearchBarView.this.editFocused = true;
                } else {
                    SearchBarView.this.editFocused = false;
                }
            }
        });
        // Starts in the empty status; hintAllowClick is still false here, so the search button
        // begins disabled.
        setSearchStatus(0);
    }

    public int getCurSearchStatus() {
        return this.curSearchStatus;
    }

    public OnSearchListener getOnSearchListener() {
        return this.onSearchListener;
    }

    public EditText getSearchEdit() {
        return this.searchEdit;
    }

    public String getSearchHint() {
        return this.searchEdit.getHint().toString();
    }

    public String getSearchText() {
        return this.searchEdit.getText().toString();
    }

    public String getSearchVisibleText() {
        String obj = this.searchEdit.getText().toString();
        // With hintAllowClick on and an empty box, the hint stands in as the query. For example,
        // hint "drama" with no text gives "drama", while text "abc" gives "abc" either way.
        if (this.hintAllowClick && TextUtils.isEmpty(obj)) {
            return this.searchEdit.getHint().toString();
        }
        return obj;
    }

    public boolean isAutoAssociate() {
        return this.autoAssociate;
    }

    public boolean goBack() {
        // The keyboard is hidden before leaving. The cast requires this view to live in an
        // Activity context, or it throws ClassCastException.
        hideKeyboard(this.searchEdit);
        ((Activity) getContext()).onBackPressed();
        return true;
    }

    public void showKeyboard(View view) {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public void setSearchStatus(int i2) {
        DebugLogUtil.debug("SearchBarManager", "updateSearchBarStatus curStatus = " + i2);
        this.curSearchStatus = i2;
        switch (i2) {
            // Empty status hides the clear button, focuses the box and shows the keyboard; the
            // search button is disabled only when the hint cannot be submitted.
            case 0:
                this.clearButton.setVisibility(View.GONE);
                this.searchEdit.requestFocus();
                showKeyboard(this.searchEdit);
                if (!this.hintAllowClick) {
                    this.searchButton.setEnabled(false);
                    this.searchButton.setTextColor(getContext().getResources().getColor(R.color.result_empty_text_color));
                }
                // Text is cleared only when present because setText fires onTextChanged, which
                // calls back here with status 0; the length check ends that round trip after one
                // pass.
                if (this.searchEdit.getText().length() != 0) {
                    this.searchEdit.setText("");
                    return;
                }
                return;
            case 1:
                this.clearButton.setVisibility(View.VISIBLE);
                this.searchButton.setEnabled(true);
                this.searchButton.setTextColor(getContext().getResources().getColor(com.smart.system.webview.R.color.colorPrimary));
                return;
            // After a search only the keyboard is hidden; focus and text are left as they are.
            case 2:
                hideKeyboard(this.searchEdit);
                return;
            // Status 3 and any other value are stored but change no view.
            default:
                return;
        }
    }

    public void setStatusWithKeyboard(int i2, boolean z) {
        // The keyboard choice runs after the status, so it overrides the status's own keyboard
        // effect. For example, setStatusWithKeyboard(0, false) first shows the keyboard in case 0,
        // then hideSearchInput hides it and makes the box unfocusable.
        setSearchStatus(i2);
        if (z) {
            showSearchInput(getContext());
        } else {
            hideSearchInput(getContext());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.search_yt_button) {
            String searchVisibleText = getSearchVisibleText();
            // An empty query or a missing listener makes the click do nothing. Otherwise status 2
            // hides the keyboard before onSearch receives the query.
            if (this.onSearchListener == null || TextUtils.isEmpty(searchVisibleText)) {
                return;
            }
            setSearchStatus(2);
            this.onSearchListener.onSearch(searchVisibleText);
        } else if (view.getId() == R.id.ss_ic_back_button) {
            goBack();
        } else if (view.getId() == R.id.search_clear) {
            // Clearing goes through the text watcher, which sets status 0 and calls onClear.
            this.searchEdit.setText("");
        } else if (view.getId() == R.id.search_term) {
            setSearchStatus(3);
        }
    }

    public void setAutoAssociate(boolean z) {
        this.autoAssociate = z;
    }

    public void setHintAllowClick(boolean z) {
        this.hintAllowClick = z;
        // A later status 1 always enables the button, while a later status 0 disables it only
        // while this flag is false.
        if (!z) {
            this.searchButton.setEnabled(false);
            this.searchButton.setTextColor(getContext().getResources().getColor(R.color.result_empty_text_color));
            return;
        }
        this.searchButton.setEnabled(true);
        this.searchButton.setTextColor(getContext().getResources().getColor(com.smart.system.webview.R.color.colorPrimary));
    }

    public void setOnSearchListener(OnSearchListener onSearchListener) {
        this.onSearchListener = onSearchListener;
    }

    public void setSearchEditHint(String str) {
        this.searchEdit.setHint(str);
    }

    public void setSearchEditText(String str) {
        // Like setSearchText, this fires the text watcher, so the status and listener callbacks
        // follow the new text.
        this.searchEdit.setText(str);
    }

    public void setSearchText(String str) {
        this.searchEdit.setText(str);
    }

    public interface OnSearchListener {
        void onClear();

        void onInputChanged(Editable editable);

        void onSearch(String str);
    }
}

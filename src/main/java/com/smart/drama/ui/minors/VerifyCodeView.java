/*
 * Row of single-character EditText cells for entering a fixed-length code. Attributes read in the
 * constructor set length, input type, text size, color and spacing, then buildCells creates one
 * cell per position with a CodeTextWatcher and a CodeKeyListener. The watchers write each cell's
 * character into codeBuilder, move focus forward and call the listener once no slot is blank. The
 * key listener steps back on delete. onMeasure splits the width evenly between cells.
 */
package com.smart.drama.ui.minors;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smart.drama.R;

import java.util.ArrayList;

import util.DensityUtil;

public class VerifyCodeView extends LinearLayout {
    public interface OnCompleteListener {
        void onComplete(String code);
    }

    private int codeLength = 6;
    private int textSize = 16;
    private int textColor = 0xff333333;
    private int inputType = 1;   //1=数字 2=文字 3=密码 4=电话
    private boolean squareCells = true;
    private int cellSpacing = 5; // 每个输入框之间的间隔
    private int cellWidth;
    private int cellHeight;
    /**
     * Holds one slot per cell, with a space meaning empty. Completion is found by the absence of
     * spaces, so a typed space also counts as empty.
     */
    private StringBuilder codeBuilder = new StringBuilder();
    private ArrayList<EditText> cells;
    /**
     * Shared by all cells: any key event sets it, a cell becoming empty clears it, and a delete on
     * an empty cell steps back only while it is set.
     */
    private boolean deleteArmed = false;
    private OnCompleteListener listener;

    public VerifyCodeView(@NonNull Context context) {
        this(context, null);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerifyCodeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void buildCells() {
        this.removeAllViews();
        cells = new ArrayList<>(codeLength);
        for (int i = 0; i < codeLength; i++) {
            codeBuilder.append(' ');
            EditText cell = new EditText(getContext());
            // Allowing two characters lets a second typed or pasted character arrive, so
            // afterTextChanged can keep only the newest one.
            InputFilter[] filters = {new InputFilter.LengthFilter(2)};// 设置最大输入监控2位数 方便监控粘贴
            cell.setFilters(filters);
            if (inputType == 1) {
                cell.setInputType(InputType.TYPE_CLASS_NUMBER); //数字
            } else if (inputType == 2) {
                cell.setInputType(InputType.TYPE_CLASS_TEXT); //文字
            } else if (inputType == 3) {
                cell.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); //密码
            } else if (inputType == 4) {
                cell.setInputType(InputType.TYPE_CLASS_PHONE); //电话
            }

            cell.setGravity(Gravity.CENTER);
            cell.setEms(1);
            cell.setTextColor(textColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            cell.setPadding(0, 0, 0, 0);
            cell.setIncludeFontPadding(false);
            DensityUtil.setGradientDrawable(cell, 4, 0xffdfdfdf,
                    Color.WHITE, Color.WHITE);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (i != 0) {
                layoutParams.leftMargin = cellSpacing;
            }
            VerifyCodeView.this.addView(cell, layoutParams);
            cell.addTextChangedListener(new CodeTextWatcher(i, cell));
            cell.setOnKeyListener(new CodeKeyListener(i, cell));
            cells.add(cell);
        }
    }

    public int dpToPx(float dp) {
        Context context = getContext();
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 is 7.5, and
        // 7.5 + 0.5 truncates to 8.
        int pxValue = (int) (dp * scale + 0.5f);
        return pxValue;
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Defaults become pixels before the styled attributes are read, so attribute dimensions,
        // already in pixels, replace them in the same unit. That is why the cells later set text
        // size in pixels.
        textSize = dpToPx(textSize);
        cellSpacing = dpToPx(cellSpacing);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerifyCodeView);
        inputType = typedArray.getInt(2, inputType);
        squareCells = typedArray.getBoolean(3, squareCells);
        codeLength = typedArray.getInt(0, codeLength);
        textSize = (int) typedArray.getDimension(7, textSize);
        textColor = typedArray.getColor(6, textColor);
        cellSpacing = (int) typedArray.getDimension(5, cellSpacing);
        typedArray.recycle();
        this.setOrientation(LinearLayout.HORIZONTAL);
        // Cells are built only after the attributes are read, so a length set by attribute is the
        // one used.
        buildCells();
    }

    public void clearCells() {
        if (cells != null && cells.size() > 0) {
            for (EditText cell : cells) {
                cell.setText("");
            }
            // Each setText("") passes through the watcher, which blanks that slot, so clearing
            // never triggers completion.
            cells.get(0).requestFocus();
        }
    }

    private class CodeTextWatcher implements TextWatcher {
        int index; //下标
        EditText cell;
        private char lastChar; // 最后输入的有效字符
        private boolean skipNext = false; // 粘贴时处理一次

        public CodeTextWatcher(int index, EditText cell) {
            this.index = index;
            this.cell = cell;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s.length() > 0) {
                // start is where the new text begins, so lastChar is the character just entered:
                // typing 7 after 3 gives "37" with start 1, and lastChar is 7.
                lastChar = s.charAt(start);
                codeBuilder.setCharAt(index, lastChar);
            } else {
                codeBuilder.setCharAt(index, ' ');
            }
        }

        @Override
        public void afterTextChanged(Editable edt) {
            // clear and append re-enter this watcher, and the append's pass already moves focus
            // and checks completion. skipNext makes this outer pass return without doing them
            // twice.
            if (edt.length() > 1) {//粘贴进来的，只保留一个字符
                edt.clear();
                edt.append(lastChar);
                skipNext = true;
            }
            // Disarming here stops the same delete that emptied this cell, which arrives again as
            // its key-up event, from also clearing the previous cell.
            if (edt.length() == 0) {
                deleteArmed = false;
            }
            if (skipNext) {
                skipNext = false;
                return;
            }
            // The last cell has no next one, so focus stays there.
            if (edt.length() >= 1 && index < codeLength - 1) {
                cells.get(index + 1).requestFocus();
            }
            // Fires on every change that leaves all slots filled, so typing over any cell of a
            // full code reports the code again.
            if (codeBuilder.indexOf(String.valueOf(' ')) == -1 && listener != null) {
                listener.onComplete(codeBuilder.toString());
            }
        }
    }

    private class CodeKeyListener implements OnKeyListener {
        int index;
        EditText cell;

        public CodeKeyListener(int index, EditText cell) {
            this.index = index;
            this.cell = cell;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // onKey sees both key-down and key-up, because the action is not checked.
            if (keyCode == KeyEvent.KEYCODE_DEL && deleteArmed) {
                if (cell != null && TextUtils.isEmpty(cell.getText())) {
                    if (index > 0) {
                        //当前EditText为空，且点击了删除键，焦点移动到上一个EditText
                        cells.get(index - 1).requestFocus();
                        // Emptying the previous cell as focus moves makes one delete on an empty
                        // cell remove the character before it; returning true keeps the EditText
                        // from handling the key.
                        cells.get(index - 1).setText("");
                        return true;
                    }
                }
            }
            deleteArmed = true;
            return false;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        //获取输入框的宽度
        int contentWidth = widthSize - getPaddingLeft() - getPaddingRight();
        // Spacing is taken out before dividing. At 300px wide with four cells and 10px spacing,
        // (300 - 30) / 4 gives 67px per cell, with the half pixel lost to integer division.
        cellWidth = (contentWidth - (cellSpacing * (codeLength - 1))) / codeLength;

        if (squareCells) {
            cellHeight = cellWidth;
        } else {
            // In non-square mode an AT_MOST height is replaced by an exact 40dp.
            if (modeHeight == MeasureSpec.AT_MOST) {
                modeHeight = MeasureSpec.EXACTLY;
                heightSize = dpToPx(40);
            }
            cellHeight = heightSize;
        }

        for (EditText cell : cells) {
            // Child sizes are set in their layout params before super.onMeasure, so LinearLayout
            // measures each cell at the computed size.
            cell.getLayoutParams().width = cellWidth;
            cell.getLayoutParams().height = cellHeight;
        }

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthSize, modeWidth);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(cellHeight + getPaddingTop() + getPaddingBottom(), modeHeight);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(OnCompleteListener listener) {
        this.listener = listener;
    }
}

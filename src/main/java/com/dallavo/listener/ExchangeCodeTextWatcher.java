/*
 * Formats an exchange code as the user types, grouping characters into blocks of four separated by
 * hyphens and keeping the cursor in a matching place. beforeTextChanged records the old text and
 * cursor with hyphens counted out. onTextChanged copies the new text into buffer and sets
 * isChanged. afterTextChanged then strips and reinserts hyphens, writes the result back and places
 * the cursor. The optional button is enabled only while the field has text.
 */
package com.dallavo.listener;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;

public class ExchangeCodeTextWatcher implements TextWatcher {
    private EditText editText;
    private String beforeTextStr;
    private int beforeLocation;
    private Button btn = null;
    private boolean isChanged = false;
    private StringBuffer buffer = new StringBuffer();
    private int beforeCharNum  = 0;//原始字符数（不含横线）
    private int beforeCharInsertNum  = 0;//原始插入位置（不含横线）


    public ExchangeCodeTextWatcher(EditText editText) {
        this.editText = editText;
    }
    public ExchangeCodeTextWatcher(EditText editText,Button btn) {
        this.editText = editText;
        this.btn = btn;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if(buffer.length()>0){
            buffer.delete(0,buffer.length());
        }
        beforeTextStr = charSequence.toString();
        // 保存当前光标所在的位置
        beforeLocation = editText.getSelectionEnd();
        // Assumes the old text already has a hyphen at every fifth position: "ABCD-EFG" has length
        // 8, so 8 - 8/5 = 7 real characters; the cursor position is converted the same way.
        beforeCharNum = beforeTextStr.length() - beforeTextStr.length()/5;
        beforeCharInsertNum = beforeLocation - beforeLocation/5;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        String currentChartStr = charSequence.toString();
        buffer.append(charSequence.toString());
        // Writing the formatted text back in afterTextChanged fires these callbacks again while
        // isChanged is still true, so that nested pass flips it to false and skips reformatting.
        if (!currentChartStr.equals(beforeTextStr) && !isChanged) {//防止陷入循环修改
            isChanged = true;
        } else {
            isChanged = false;
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if(btn != null) {
            if (editable.length() > 0) {
                btn.setEnabled(true);
            } else {
                btn.setEnabled(false);
            }
        }
        if(isChanged) {
            //移除所有横线
            for (int index = 0;index < buffer.length();){
                if(buffer.charAt(index) == '-'){
                    buffer.deleteCharAt(index);
                }else {
                    ++index;
                }
            }
            int newCharNum = buffer.length();
            //格式化 每4个字符后插入一个横线
            for (int index = 4;index < buffer.length();index += 5){
                buffer.insert(index,'-');
            }
            //开始选择位置
            int selection_end = 0;
            //字符多了（添加）
            if(newCharNum > beforeCharNum){//本次添加字符数 count后加一个横线的数量
                // Old cursor plus added characters, plus one hyphen per full group before that
                // point: typing H at the end of "ABCD-EFG" gives 7 + 1 + (8 - 1)/4 = 9, the end of
                // "ABCD-EFGH".
                selection_end =  beforeCharInsertNum +newCharNum - beforeCharNum  + ((beforeCharInsertNum + newCharNum - beforeCharNum)-1)/4 ;
            }else
            if(newCharNum == beforeCharNum){//替换
                selection_end = beforeLocation;
            }else {//本次删除字符（根据当前索引自行计算）
                selection_end = editText.getSelectionEnd();;
            }
            //防止越界
            if(selection_end > buffer.length()){
                selection_end = buffer.length();
            }
            // Keeps the cursor from sitting just after a hyphen by moving it one place back.
            if(selection_end - 1 >= 0
                    && buffer.charAt(selection_end-1) =='-'){
                --selection_end;
            }
            String str = buffer.toString();
            editable.replace(0,editable.length(), str);
            // 光标移动判断
            Selection.setSelection(editable, selection_end);
            isChanged = false;
        }
    }
}

/*
 * Attaches a TextWatcher to an EditText that funnels all three of its callbacks into one
 * OnTextChanged listener. A single edit can therefore reach the listener up to three times, and
 * text of length zero never reaches it.
 */
package com.zennotro.age.calculator;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public class TextChangeController{
	
	public interface OnTextChanged{
		public void onTextChanged(CharSequence s, int start, int before, int count);
	}
	
	Activity activity;
	
	TextChangeController(Activity activity){
		this.activity = activity;
	}
	
	public static void addTextWatcher(EditText view, final OnTextChanged onTextChanged){
		
		if (onTextChanged==null)
		throw new NullPointerException("onTextChanged can not be null.");
		
		view.addTextChangedListener(new TextWatcher(){

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after)
				{
					// beforeTextChanged's count and after arrive in the listener's before and
					// count slots.
					if (s.length()>0)
					onTextChanged.onTextChanged(s,start,count,after);
				}
				
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count)
				{
					if (s.length()>0)
					onTextChanged.onTextChanged(s,start,before,count);
				}

				@Override
				public void afterTextChanged(Editable s)
				{
					// After the edit, only the final text is passed, with start, before and count
					// all 0.
					if (s.length()>0)
					onTextChanged.onTextChanged(s.toString(),0,0,0);
				}
				
			});
	}
}

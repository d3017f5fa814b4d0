/*
 * A TextView built from XML attributes that adds nothing to its parent's behaviour.
 */
package info.mivetro.taxi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewPlus extends TextView {

	public TextViewPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

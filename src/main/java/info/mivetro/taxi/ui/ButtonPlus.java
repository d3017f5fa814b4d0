/*
 * A Button built from XML attributes that adds nothing to its parent's behaviour.
 */
package info.mivetro.taxi.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonPlus extends Button {

	public ButtonPlus(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}

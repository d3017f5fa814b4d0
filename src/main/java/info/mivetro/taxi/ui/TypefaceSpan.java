/*
 * Span that makes the text it covers use a typeface loaded from the fonts folder of the app's
 * assets, applied both when text is measured and when it is drawn, with subpixel positioning added
 * to the paint.
 */
package info.mivetro.taxi.ui;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span que dibuja el texto con una fuente de assets/fonts.
 */
public class TypefaceSpan extends MetricAffectingSpan {

	private Typeface typeface;

	public TypefaceSpan(Context context, String fuente) {
		// Assets are taken from the application context, so the span keeps no reference to the
		// context passed in.
		typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "fonts/" + fuente);
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(typeface);
		// The OR keeps every flag already set on the paint and only adds subpixel rendering.
		p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(typeface);
		tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}

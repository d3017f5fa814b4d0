/*
 * Checks two bitsliced transforms on the shared state b by comparing one full run with runs on
 * single-bit slices of the same input. It also checks that two share helpers put an intent into a
 * menu item's existing ShareActionProvider, under Robolectric.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ShareCompat;
import android.widget.ShareActionProvider;

import com.google.android.gms.internal.b;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class TransformsAndShareTest {

	private static long[] words(b state) throws Exception {
		// before, after and sliced are all indexed by position in this getFields() array, so the
		// checks need the same order on every call.
		Field[] fields = b.class.getFields();
		long[] values = new long[fields.length];
		for (int i = 0; i < fields.length; i++) {
			values[i] = fields[i].getLong(state);
		}
		return values;
	}

	/** Bit k of the result equals the result over a state made of bit k of every word alone. */
	private static void checkBitsliced(java.util.function.Function<b, BlockTransform> make) throws Exception {
		b state = new b();
		// The fixed seed makes the random starting state the same on every run.
		Random random = new Random(7);
		for (Field f : b.class.getFields()) {
			f.setLong(state, random.nextLong());
		}
		long[] before = words(state);
		// The full run passes nulls and the slice runs pass empty arrays, so each transform must
		// work from the state alone.
		make.apply(state).processBlock(null, null);
		long[] after = words(state);
		// An identity transform would pass the slice check trivially, so the state must change.
		assertNotEquals(java.util.Arrays.toString(before), java.util.Arrays.toString(after));
		// The bits tested are the lowest bit, a middle bit and the sign bit; >>> keeps the sign
		// bit from spreading.
		for (int k : new int[] { 0, 37, 63 }) {
			b slice = new b();
			Field[] fields = b.class.getFields();
			for (int i = 0; i < fields.length; i++) {
				// Each word becomes all ones or all zeros: if bit 37 of before[i] is 1, the slice
				// word is -1L. Every bit position of the slice then holds the same input bit.
				fields[i].setLong(slice, ((before[i] >>> k) & 1) == 1 ? -1L : 0L);
			}
			make.apply(slice).processBlock(new byte[0], new byte[0]);
			long[] sliced = words(slice);
			for (int i = 0; i < fields.length; i++) {
				// Bit k of the full result must equal bit 0 of the slice result. This holds only
				// if each output bit depends only on input bits at the same position.
				assertEquals(fields[i].getName(), (after[i] >>> k) & 1, sliced[i] & 1);
			}
		}
	}

	/** Both transforms work in place on the shared state, one bit position at a time. */
	@Test
	public void bitslicedTransforms() throws Exception {
		checkBitsliced(state -> new BitsliceCipher(state, null));
		checkBitsliced(state -> new BitslicedPermutation(state, new AccessMarker()));
	}

	/** The item's own provider, recording what it is given (the host cannot run the real chooser). */
	static class RecordingProvider extends ShareActionProvider {
		String history;
		Intent intent;

		RecordingProvider(Activity activity) {
			super(activity);
		}

		@Override
		public void setShareHistoryFileName(String name) {
			// This does not call super, so no share history file is written during the test.
			history = name;
		}

		@Override
		public void setShareIntent(Intent shareIntent) {
			intent = shareIntent;
		}
	}

	/** A menu item's share provider gets the intent, through support-v4 and through the helper. */
	@Test
	public void shareMenuItems() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		RoboMenuItem item = new RoboMenuItem();
		RecordingProvider provider = new RecordingProvider(activity);
		item.setActionProvider(provider);
		// The handler should reuse the item's own provider (checked by assertSame) and give it the
		// built intent carrying the text "hola".
		new MenuItemShareHandler().shareMenuItem(item, ShareCompat.IntentBuilder.from(activity).setType("text/plain").setText("hola"));
		assertSame(provider, item.getActionProvider());
		assertEquals("hola", provider.intent.getStringExtra(Intent.EXTRA_TEXT));
		// A fresh provider keeps the second check from passing on the intent left by the first
		// helper.
		RecordingProvider other = new RecordingProvider(activity);
		item.setActionProvider(other);
		ShareActionHelper.attachShareIntent(item, activity, new Intent(Intent.ACTION_SEND).setType("text/plain"));
		assertEquals("text/plain", other.intent.getType());
		// The history name is ".sharecompat_" followed by the activity's class name, here
		// android.app.Activity.
		assertEquals(".sharecompat_" + Activity.class.getName(), other.history);
	}
}

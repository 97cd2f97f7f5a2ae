/*
 * Round-trip tests for the parcel types: each value is written with writeToParcel, read back
 * through its CREATOR, and checked mostly by comparing the raw bytes of the original and the copy.
 * The helpers rewind to position 0 before reading, because a Parcel reads from its current
 * position. Further tests build SafeParcel data by hand to check four cases: unknown fields are
 * skipped, a wrong declared length is refused, zero-length fields read as null or empty, and
 * DataHolder rebuilds its row offsets. That last case uses a CursorWindow shadow, because the host
 * cannot parcel native windows.
 */
package app.model.parcel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.database.CursorWindow;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wearable.Term;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }

    static ArrayList list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /**
     * Closes the outer object begun at start, which fills in its length, then rewinds so the
     * creator reads from the header.
     */
    static Object read(Parcelable.Creator creator, Parcel parcel, int start) {
        SafeParcelWriter.finishVariableData(parcel, start);
        parcel.setDataPosition(0);
        return creator.createFromParcel(parcel);
    }

    @Test
    public void everyTypeReadsWhatItsWriterWrote() throws Exception {
        StringItemParcel item = new StringItemParcel("a");
        TagParcel tag = new TagParcel(1, 2, "t");
        FlagListParcel flags = new FlagListParcel(list("x", "y"), true);
        NamedFlagParcel named = new NamedFlagParcel(9, "n1", "n2", true);
        List<Parcelable> samples = Arrays.asList(
                new ResponseParcel(3, item), new CountedList(2, list(item, new StringItemParcel(null))),
                new FileDescriptorParcel(4, null), new NestedNamedFlagParcel(5, named), new StringParcel(6, "s"),
                new IntPairByteArrayParcel(new byte[] {1, 2}, 7, 8), new BooleanParcel(9, true),
                new TermListParcel(10, list(new Term())), tag, named, new ParcelableDataParcel(11, new DataPayload()),
                new NamedValueParcel("k", "v", 1L << 40), new TextParcel(12, "t"), new ItemParcel(13, new ItemPayload()),
                new SingleIntParcel(14), new ByteArrayParcel(new byte[] {3}, 15, 16), new IntPairParcel(17, 18),
                new IntParcel(19), new LongListParcel(20, -1L, list(new NamedValueParcel("a", null, 2))),
                new ItemDetailParcel("1", "2", tag, "4", "5", 0.5f, flags), new GroupParcel(21, list(), tag), flags,
                new IntFlagParcel(22, true));
        for (Parcelable sample : samples) {
            Parcel parcel = written(sample);
            // Each type's creator is taken from its public static CREATOR field by reflection, so
            // the sample list needs no reader per type.
            Parcelable copy = (Parcelable) ((Parcelable.Creator) sample.getClass().getField("CREATOR").get(null)).createFromParcel(parcel);
            assertEquals(sample.getClass(), copy.getClass());
            // The reader must consume exactly what was written; stopping early or running past
            // leaves the position off the data size.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            // Rewriting the copy must give the same bytes, which checks every field without
            // relying on equals; the class name labels any failure.
            assertArrayEquals(sample.getClass().getName(), parcel.marshall(), written(copy).marshall());
        }
        CapabilityInfo info = new CapabilityInfo("cap", list(item));
        // CapabilityInfo is compared with equals instead of bytes.
        assertEquals(info, CapabilityInfo.CREATOR.createFromParcel(written(info)));
    }

    @Test
    public void readerSkipsUnknownFieldsAndRefusesAWrongEnd() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // Field id 9, holding a long, is one the TextParcel reader does not use; its stored length
        // lets the reader jump past it to field 3.
        int unknown = SafeParcelWriter.beginVariableData(parcel, 9);
        parcel.writeLong(5);
        SafeParcelWriter.finishVariableData(parcel, unknown);
        SafeParcelWriter.writeString(parcel, 3, "kept");
        TextParcel text = (TextParcel) read(TextParcel.CREATOR, parcel, start);
        assertEquals("kept", text.string);

        Parcel shortened = written(new IntParcel(1));
        // Offset 4 holds the object's length, written after its header word; setting it to 6
        // declares an end that does not match the field that follows, so createFromParcel throws
        // BadParcelableException.
        shortened.setDataPosition(4);
        shortened.writeInt(6);
        shortened.setDataPosition(0);
        assertThrows(BadParcelableException.class, () -> IntParcel.CREATOR.createFromParcel(shortened));
    }

    @Test
    public void zeroSizeFloatAndStringArrayReadAsAbsent() {
        Parcel parcel = Parcel.obtain();
        int start = SafeParcelWriter.beginVariableData(parcel, 20293);
        // Field 6 is written with size 0 and no body, and ItemDetailParcel's floatValue stays
        // null.
        SafeParcelWriter.writeHeader(parcel, 6, 0);
        assertNull(((ItemDetailParcel) read(ItemDetailParcel.CREATOR, parcel, start)).floatValue);

        parcel = Parcel.obtain();
        start = SafeParcelWriter.beginVariableData(parcel, 20293);
        SafeParcelWriter.writeHeader(parcel, 1, 0);
        DataHolder holder = (DataHolder) read(DataHolder.CREATOR, parcel, start);
        // A zero-size field 1 gives DataHolder empty column and row-offset arrays, not null ones.
        assertEquals(0, holder.columns.length);
        assertEquals(0, holder.windowRowOffsets.length);
    }

    /** The host's native cursor windows do not parcel; this one carries its row count only. */
    @Implements(value = CursorWindow.class, callNativeMethodsByDefault = true)
    public static class RowCountWindow {
        @Implementation
        protected static void nativeWriteToParcel(long window, Parcel parcel) {
            // Only the row count goes into the parcel, read through the native row-count method on
            // the window pointer.
            parcel.writeInt((int) ReflectionHelpers.callStaticMethod(CursorWindow.class, "nativeGetNumRows", from(long.class, window)));
        }

        @Implementation
        protected static long nativeCreateFromParcel(Parcel parcel) {
            // Rebuilds a one-column window with that many rows and returns its native pointer,
            // which CursorWindow keeps as its window handle.
            CursorWindow window = new CursorWindow("copy");
            window.setNumColumns(1);
            for (int rows = parcel.readInt(); rows > 0; rows--) {
                window.allocRow();
            }
            return ReflectionHelpers.getField(window, "mWindowPtr");
        }
    }

    @Test
    @Config(shadows = RowCountWindow.class)
    public void dataHolderRowStartsRunOverTwoWindows() {
        CursorWindow first = new CursorWindow("first");
        CursorWindow second = new CursorWindow("second");
        first.setNumColumns(1);
        second.setNumColumns(1);
        // Rows 0 and 1 go to the first window and rows 2 to 4 to the second, whose start position
        // is set to 2 to match.
        for (int row = 0; row < 5; row++) {
            (row < 2 ? first : second).allocRow();
        }
        second.setStartPosition(2);
        DataHolder holder = (DataHolder) DataHolder.CREATOR.createFromParcel(
                written(new DataHolder(1, new String[] {"a", "b"}, new CursorWindow[] {first, second}, 0, new Bundle())));
        // Each offset is a window's first row in the holder: 0 for the first window, then 2 after
        // the first window's two rows.
        assertArrayEquals(new int[] {0, 2}, holder.windowRowOffsets);
        // Column names map to their indices, so "b", second in the array, maps to 1.
        assertEquals(1, holder.columnIndices.getInt("b"));
    }
}

/*
 * Builds parcel objects from a Parcel, and the type chosen at construction decides which class and
 * field layout apply. Every case from 0 to 23 takes the same path: read the object header to find
 * where the object ends, read field headers up to that point, keep each known field in a local,
 * skip the rest, check the end, then pass the locals to the class's constructor. Fields that never
 * appear keep their default of 0, false or null, and a field sent twice keeps its last value.
 * newArray maps the same type numbers to the matching array classes. Type 23 also fills in index
 * tables on the DataHolder it builds.
 */
package app.model.parcel;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.Term;

import java.util.ArrayList;

public final class ParcelCreator implements Parcelable.Creator {
    /**
     * Set once in the constructor and read by both createFromParcel and newArray, which must
     * agree. CountedList, for instance, registers type 1: its reader builds a CountedList and its
     * newArray returns CountedList[].
     */
    public final int type;

    public ParcelCreator(int type) {
        this.type = type;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 0: {
                // validateObjectHeader returns the position just past this object's data, and the
                // loop below reads fields until dataPosition reaches it.
                int end = SafeParcelReader.validateObjectHeader(parcel);
                StringItemParcel item = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Casting the header to char keeps its low 16 bits as the field id, so a
                    // header whose low half is 2 goes to case 2 whatever its upper bits hold.
                    // SafeParcelReader still gets the full header to work out the field's length.
                    switch ((char) header) {
                        case 1:
                            // Each SafeParcelReader call consumes its whole field, which leaves
                            // the position at the next header when the loop test runs again.
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            item = (StringItemParcel) SafeParcelReader.createParcelable(parcel, header, StringItemParcel.CREATOR);
                            break;
                        default:
                            // Ids this reader does not list go to skipUnknownField rather than being treated
                            // as an error here, so known fields are still taken from a parcel
                            // carrying extra ones.
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                // ensureAtEnd gets the same end that bounded the loop. Keep it after the loop so it
                // runs once all fields have been read.
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 1 becomes the int and field 2 the StringItemParcel. Either one missing
                // from the parcel reaches the constructor as 0 or null.
                return new ResponseParcel(value, item);
            }
            case 1: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 2:
                            // Field 2 is read as a list of StringItemParcel, which matches the
                            // typed list that CountedList.writeToParcel puts in the same field.
                            list = SafeParcelReader.createTypedList(parcel, header, StringItemParcel.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // With no field 2 in the parcel, list stays null, so the CountedList gets a null
                // items list rather than an empty one.
                return new CountedList(value, list);
            }
            case 2: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ParcelFileDescriptor parcelFileDescriptor = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        // Unlike types 0 and 1, this layout numbers its fields from 2: field 2 is
                        // the int and field 3 the ParcelFileDescriptor, so a field 1 is skipped as
                        // unknown.
                        case 2:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            parcelFileDescriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // A parcel without field 3 yields a FileDescriptorParcel that holds a null
                // descriptor.
                return new FileDescriptorParcel(value, parcelFileDescriptor);
            }
            case 3: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                NamedFlagParcel namedFlag = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            // Field 3 nests a whole NamedFlagParcel. Its own CREATOR reads that
                            // object's header and fields before control returns to this loop.
                            namedFlag = (NamedFlagParcel) SafeParcelReader.createParcelable(parcel, header, NamedFlagParcel.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The int from field 2 goes first and the nested object from field 3 second.
                return new NestedNamedFlagParcel(value, namedFlag);
            }
            case 4: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String string = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 2:
                            value = SafeParcelReader.readInt(parcel, header);
                            break;
                        case 3:
                            string = SafeParcelReader.createString(parcel, header);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 2 is the int and field 3 the string, and the constructor takes the int
                // first.
                return new StringParcel(value, string);
            }
            case 5: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    // The wire order is int, int, bytes in fields 1, 2 and 3. A field id of 3
                    // reaches the final else because the chain tests 1 and 2 first and then sends
                    // everything that is not 3 to skipUnknownField.
                    if (c == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 2) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes the byte array first and then the ints in field order, so
                // field 1 becomes its second argument.
                return new IntPairByteArrayParcel(bytes, first, second);
            }
            case 6: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order matches field order: the int from field 1, then the boolean
                // from field 2, which is false when absent.
                return new BooleanParcel(value, flag);
            }
            case 7: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList terms = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Term objects are built through Term.CREATOR from the wearable library,
                        // and the list stays null if field 2 never arrives.
                        terms = SafeParcelReader.createTypedList(parcel, header, Term.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // TermListParcel gets the int from field 1 and the Term list from field 2.
                return new TermListParcel(value, terms);
            }
            case 8: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                String string = null;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        // Here field 1 is the string and fields 2 and 3 are the ints, the reverse
                        // of the constructor's order.
                        string = SafeParcelReader.createString(parcel, header);
                    } else if (c == 2) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // For fields 1 = "x", 2 = 5 and 3 = 7, this builds TagParcel(5, 7, "x").
                return new TagParcel(first, second, string);
            }
            case 9: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                boolean flag = false;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    // Fields 2 and 3 are the two strings, 4 is the int and 5 is the boolean; ids 0
                    // and 1 are skipped.
                    if (c == 2) {
                        firstString = SafeParcelReader.createString(parcel, header);
                    } else if (c == 3) {
                        secondString = SafeParcelReader.createString(parcel, header);
                    } else if (c == 4) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 5) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The int from field 4 is passed first, then the two strings in field order, and
                // the boolean last.
                return new NamedFlagParcel(value, firstString, secondString, flag);
            }
            case 10: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                DataPayload payload = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // DataPayload is read through its own CREATOR, and a missing field 3
                        // leaves payload null.
                        payload = (DataPayload) SafeParcelReader.createParcelable(parcel, header, DataPayload.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Constructor order follows field order: the int, then the payload.
                return new ParcelableDataParcel(value, payload);
            }
            case 11: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                long longValue = 0;
                String firstString = null;
                String secondString = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        firstString = SafeParcelReader.createString(parcel, header);
                    } else if (c == 3) {
                        secondString = SafeParcelReader.createString(parcel, header);
                    } else if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 4 is read with SafeParcelReader.readLong into a long, while the int fields
                        // elsewhere use SafeParcelReader.readInt. Swapping the two would misread the field.
                        longValue = SafeParcelReader.readLong(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The constructor takes three arguments: the strings from fields 2 and 3, and the
                // long from field 4, which is 0 when absent.
                return new NamedValueParcel(firstString, secondString, longValue);
            }
            case 12: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String string = null;
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        string = SafeParcelReader.createString(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The wire layout is the same as type 4, with the int in field 2 and the string in
                // field 3, but this builds a TextParcel instead of a StringParcel.
                return new TextParcel(value, string);
            }
            case 13: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                ItemPayload item = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // ItemPayload comes from its own CREATOR as field 3, and field 2 is the
                        // int; the constructor takes them in that field order.
                        item = (ItemPayload) SafeParcelReader.createParcelable(parcel, header, ItemPayload.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new ItemParcel(value, item);
            }
            case 14: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    // Only field 2 is read. Every other id, including a field 1, is skipped, so a
                    // parcel with no field 2 yields SingleIntParcel(0).
                    if (((char) header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new SingleIntParcel(value);
            }
            case 15: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                byte[] bytes = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 2) {
                        second = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        bytes = SafeParcelReader.createByteArray(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The layout is the same as type 5, with fields 1 and 2 as ints and field 3 as
                // bytes, and the argument order is the same with the byte array first; only the
                // class built differs.
                return new ByteArrayParcel(bytes, first, second);
            }
            case 16: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int first = 0;
                int second = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        first = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        second = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Field 2 becomes the first constructor argument and field 3 the second, and both
                // are 0 when absent.
                return new IntPairParcel(first, second);
            }
            case 17: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    if (((char) header) != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        value = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // This reads exactly as type 14, with the int in field 2, but returns an
                // IntParcel.
                return new IntParcel(value);
            }
            case 18: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                ArrayList list = null;
                long longValue = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 2) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 3) {
                        // Field 3 carries a long and must be read with readLong. Field 4 is a list
                        // of NamedValueParcel, the class that type 11 builds.
                        longValue = SafeParcelReader.readLong(parcel, header);
                    } else if (c != 4) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        list = SafeParcelReader.createTypedList(parcel, header, NamedValueParcel.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The arguments go int, long, list, matching fields 2, 3 and 4.
                return new LongListParcel(value, longValue, list);
            }
            case 19: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                String firstString = null;
                String secondString = null;
                TagParcel tag = null;
                String thirdString = null;
                String fourthString = null;
                // A boxed Float is used so that an absent or empty field 6 stays null instead of
                // reading as 0.0f.
                Float floatValue = null;
                FlagListParcel flagList = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    switch ((char) header) {
                        case 1:
                            firstString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 2:
                            secondString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 3:
                            // TagParcel in field 3 and FlagListParcel in field 7 are read through
                            // their own CREATOR fields, and each consumes its nested object
                            // completely.
                            tag = (TagParcel) SafeParcelReader.createParcelable(parcel, header, TagParcel.CREATOR);
                            break;
                        case 4:
                            thirdString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 5:
                            fourthString = SafeParcelReader.createString(parcel, header);
                            break;
                        case 6:
                            // Field 6 is read by hand. readSize gives the field's length, where
                            // zero means no value, and enforceSize requires a nonzero length to be
                            // exactly 4 before readFloat consumes those bytes.
                            int size = SafeParcelReader.readSize(parcel, header);
                            if (size != 0) {
                                SafeParcelReader.enforceSize(parcel, size, 4);
                                floatValue = Float.valueOf(parcel.readFloat());
                                break;
                            } else {
                                // A zero-length field 6 sets the value back to null, even if an
                                // earlier field 6 had set it.
                                floatValue = null;
                                break;
                            }
                        case 7:
                            flagList = (FlagListParcel) SafeParcelReader.createParcelable(parcel, header, FlagListParcel.CREATOR);
                            break;
                        default:
                            SafeParcelReader.skipUnknownField(parcel, header);
                            break;
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // Seven arguments are passed in field order 1 to 7. Any missing field arrives as
                // null, because every local here is an object reference.
                return new ItemDetailParcel(firstString, secondString, tag, thirdString, fourthString, floatValue, flagList);
            }
            case 20: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                ArrayList list = null;
                TagParcel tag = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 2) {
                        // Field 2 is a list of ItemDetailParcel, the class that type 19 builds,
                        // and field 3 is a nested TagParcel.
                        list = SafeParcelReader.createTypedList(parcel, header, ItemDetailParcel.CREATOR);
                    } else if (c != 3) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        tag = (TagParcel) SafeParcelReader.createParcelable(parcel, header, TagParcel.CREATOR);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // GroupParcel takes the int, list and TagParcel in field order 1, 2, 3, and a
                // missing list arrives as null rather than empty.
                return new GroupParcel(value, list, tag);
            }
            case 21: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                ArrayList list = null;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        // Field 2 is a list of strings and field 1 a boolean, and the constructor
                        // takes the list first.
                        list = SafeParcelReader.createStringList(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                return new FlagListParcel(list, flag);
            }
            case 22: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                int value = 0;
                boolean flag = false;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        value = SafeParcelReader.readInt(parcel, header);
                    } else if (c != 2) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        flag = SafeParcelReader.readBoolean(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The layout is the same as type 6, with the int in field 1 and the boolean in
                // field 2, but this builds an IntFlagParcel.
                return new IntFlagParcel(value, flag);
            }
            case 23: {
                int end = SafeParcelReader.validateObjectHeader(parcel);
                Bundle bundle = null;
                CursorWindow[] windows = null;
                String[] strings = null;
                int code = 0;
                int version = 0;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char) header;
                    if (c == 1) {
                        // Field 1 is a string array read directly. size is the field's byte length
                        // and position is its start, so after createStringArray the position is
                        // set to position + size, the field's end, before the next header is read.
                        int size = SafeParcelReader.readSize(parcel, header);
                        int position = parcel.dataPosition();
                        if (size != 0) {
                            strings = parcel.createStringArray();
                            parcel.setDataPosition(position + size);
                        } else {
                            // A zero-length field 1 leaves strings null and reads nothing.
                            strings = null;
                        }
                    } else if (c == 2) {
                        windows = (CursorWindow[]) SafeParcelReader.createTypedArray(parcel, header, CursorWindow.CREATOR);
                    } else if (c == 3) {
                        code = SafeParcelReader.readInt(parcel, header);
                    } else if (c == 4) {
                        bundle = SafeParcelReader.createBundle(parcel, header);
                    } else if (c != 1000) {
                        SafeParcelReader.skipUnknownField(parcel, header);
                    } else {
                        version = SafeParcelReader.readInt(parcel, header);
                    }
                }
                SafeParcelReader.ensureAtEnd(parcel, end);
                // The holder is built only after ensureAtEnd, from whatever fields arrived, and
                // absent ones reach the constructor as null or 0.
                DataHolder dataHolder = new DataHolder(version, strings, windows, code, bundle);
                // Map each key to its index, then record each window's starting row.
                dataHolder.columnIndices = new Bundle();
                int index = 0;
                // This loop ends only through its else branch, which runs once every column name
                // has been put in columnIndices. A repeated name keeps the index of its last
                // position, because putInt replaces the earlier value.
                while (true) {
                    String[] keys = dataHolder.columns;
                    if (index < keys.length) {
                        // For columns {"id", "name"}, this stores id -> 0 and name -> 1.
                        dataHolder.columnIndices.putInt(keys[index], index);
                        index++;
                    } else {
                        CursorWindow[] holderWindows = dataHolder.windows;
                        // There is one offset per window, in window order.
                        dataHolder.windowRowOffsets = new int[holderWindows.length];
                        int rows = 0;
                        for (int j = 0; j < holderWindows.length; j++) {
                            dataHolder.windowRowOffsets[j] = rows;
                            // The update reduces to rows = start position + row count of window j,
                            // so each offset is where the previous window ends. Windows starting
                            // at 0 with 10 rows and at 10 with 5 rows give offsets 0 and 10, and
                            // rows ends at 15.
                            rows += holderWindows[j].getNumRows() - (rows - holderWindows[j].getStartPosition());
                        }
                        return dataHolder;
                    }
                }
            }
            default:
                // A type outside 0 to 23 hands the parcel to the remote.RemoteParcel constructor
                // instead of reading fields here, and newArray's default returns the matching
                // array type.
                return new remote.RemoteParcel(parcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        // Each type returns an array of the class that createFromParcel builds for it, sized i,
        // with every element null until the caller fills it.
        switch (this.type) {
            case 0:
                return new ResponseParcel[i];
            case 1:
                return new CountedList[i];
            case 2:
                return new FileDescriptorParcel[i];
            case 3:
                return new NestedNamedFlagParcel[i];
            case 4:
                return new StringParcel[i];
            case 5:
                return new IntPairByteArrayParcel[i];
            case 6:
                return new BooleanParcel[i];
            case 7:
                return new TermListParcel[i];
            case 8:
                return new TagParcel[i];
            case 9:
                return new NamedFlagParcel[i];
            case 10:
                return new ParcelableDataParcel[i];
            case 11:
                return new NamedValueParcel[i];
            case 12:
                return new TextParcel[i];
            case 13:
                return new ItemParcel[i];
            case 14:
                return new SingleIntParcel[i];
            case 15:
                return new ByteArrayParcel[i];
            case 16:
                return new IntPairParcel[i];
            case 17:
                return new IntParcel[i];
            case 18:
                return new LongListParcel[i];
            case 19:
                return new ItemDetailParcel[i];
            case 20:
                return new GroupParcel[i];
            case 21:
                return new FlagListParcel[i];
            case 22:
                return new IntFlagParcel[i];
            case 23:
                return new DataHolder[i];
            default:
                return new remote.RemoteParcel[i];
        }
    }
}

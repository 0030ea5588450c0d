/*
 * Casts and type tests for collection types and typed nodes, all built on one rule: an object that
 * implements the Immutable marker is rejected unless it also implements the matching Immutable*
 * interface, for example ImmutableSet for Set. Each target type has an is* test that returns false
 * on failure, a *Checked cast whose failure text names the object's class and the required type, a
 * *Msg cast that fails with the caller's message, and a plain cast. Every failure ends in failCast
 * or rethrow, which throw a ClassCastException after passing it through StackTraceCleaner.sanitize
 * with this class's name.
 */
package app.ui;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * Type guards and casting helper methods.
 */
public class TypeCasts {
    
    
	/**
	 * Null passes both the marker check and the cast, so it is returned as null. A non-Immutable
	 * object that is not a Set still fails, inside castSet.
	 */
	public static Set castSetChecked(Object candidate) {
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableSet))
    		throwCastFailure(candidate, StringDecoder.decodeWithKey("", (short) (SeedProvider.seed() ^ 0x376a)));
		return castSet(candidate);
	}
    
    /**
     * Cast Object to Set, routing a ClassCastException through rethrow.
     */
    public static Set castSet(Object candidate) {
        // A ClassCastException occurs only for a non-null object that is not a Set; the exception
        // is thrown again through rethrow.
        try {
            return (Set) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
    }
    
    /**
     * Cast Object to Set with custom failure message
     */
	public static Set castSetMsg(Object candidate, String message) {
		// Here the caller's message is used as is, without the class name that throwCastFailure
		// adds.
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableSet))
			failCast(message);
		return castSet(candidate);
	}
    
	/**
	 * Same rule as castListIterator, but a rejected object fails with the caller's message.
	 */
	public static ListIterator castListIteratorMsg(Object candidate, String message) {
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableListIterator))
			failCast(message);
		return asListIterator(candidate);
	}
    
	/**
	 * Never returns normally: rethrow itself throws, and the outer throw is there only so the
	 * compiler treats the call as ending the method.
	 */
	public static void failCast(String message) {
		throw rethrow(new ClassCastException(message));
	}
    
	/**
	 * The failure text is decoded by lowering each codec index by twice the key plus the position.
	 * With key 10, position 3 subtracts 23.
	 */
	public static ListIterator castListIterator(Object candidate) {
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableListIterator)) {
			short key = (short) (SeedProvider.seed() ^ 0x162b);
			int[] decoded = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + length));
				length++;
			}
			throwCastFailure(candidate, new String(decoded, 0, length));
		}
		return asListIterator(candidate);
	}
    
    /**
     * Cast Object to ListIterator, routing a ClassCastException through rethrow.
     */
	public static ListIterator asListIterator(Object candidate) {
        // Null is returned unchanged, since casting null never throws.
        try {
            return (ListIterator) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
	}

	/**
	 * Type check that returns a boolean instead of casting.
	 */
	public static boolean isListIterator(Object candidate) {
		// Unlike the casts, null yields false here, because instanceof is false for null.
		if (!(candidate instanceof ListIterator))
			return false;
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableListIterator))
			return false;
		return true;
	}

	/**
	 * True only for an Iterator that either lacks the Immutable marker or also implements
	 * ImmutableIterator.
	 */
	public static boolean isIterator(Object candidate) {
		if (!(candidate instanceof Iterator))
			return false;
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableIterator))
			return false;
		return true;
	}

	/**
	 * Cast Object to Map, rejecting marked types that are not ImmutableMap.
	 */
	public static Map castMapChecked(Object candidate) {
        // Decoding adds the key plus the position to each codec index. With key 5, position 0 adds
        // 5 and position 1 adds 6.
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableMap)) {
            short key = (short) (SeedProvider.seed() ^ 0xa14);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[length] = codec.fromIndex(key + length + codec.toIndex(codePoint));
                length++;
            }
            throwCastFailure(candidate, new String(decoded, 0, length));
        }
        return asMap(candidate);
	}
    
    /**
     * Plain Map cast with no marker check; use castMapChecked or castMapMsg to enforce the
     * ImmutableMap rule.
     */
    public static Map asMap(Object candidate) {
        try {
            return (Map) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
    }
    
	/**
	 * Cast Object to Map with custom failure message
	 */
	public static Map castMapMsg(Object candidate, String message) {
		// An Immutable object that is not an ImmutableMap fails before the cast is tried.
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableMap))
			failCast(message);
        return asMap(candidate);
	}
	
	public static List castListChecked(Object candidate) {
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableList)) {
			// The key from SaltProvider.salt() is added three times, plus the position. With key
			// 2, position 1 adds 7.
			short key = (short) (SaltProvider.salt() ^ 0xffff88be);
			int[] decoded = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				decoded[length] = codec.fromIndex(key + key + key + length + codec.toIndex(codePoint));
				length++;
			}
			throwCastFailure(candidate, new String(decoded, 0, length));
		}
		return asList(candidate);
	}

	/**
	 * Cast Object to List, routing a ClassCastException through rethrow.
	 */
	public static List asList(Object candidate) {
        try {
            return (List) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
	}

	/**
	 * Cast Object to List with custom failure message.
	 */
	public static List castListMsg(Object candidate, String message) {
		// A rejected object fails with the caller's message; an object that is not a List fails
		// inside asList.
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableList))
			failCast(message);
		return asList(candidate);
	}

    public static Iterator castIterator(Object candidate) {
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableIterator)) {
            // The inverse of castListChecked's step: three times the key plus the position is
            // subtracted from each index.
            short key = (short) (SaltProvider.salt() ^ 0xffff968a);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + key + key + length));
                length++;
            }
            throwCastFailure(candidate, new String(decoded, 0, length));
        }
        return asIterator(candidate);
    }

    /**
     * Same marker rule as castIterator, but the caller supplies the failure message.
     */
    public static Iterator castIteratorMsg(Object candidate, String message) {
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableIterator))
        	failCast(message);
        return asIterator(candidate);
    }

	/**
	 * Cast Object to Collection, routing a ClassCastException through rethrow.
	 */
    public static Collection castCollection(Object candidate) {
        // Plain Collection cast with no marker check; castCollectionChecked and castCollectionMsg
        // add that check.
        try {
            return (Collection) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Shared by castIterator and castIteratorMsg once their marker check has passed.
     */
    public static Iterator asIterator(Object candidate) {
        try {
            return (Iterator) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
    }

    /**
     * False for null and for non-Iterables, and false for an Immutable object that is not an
     * ImmutableIterable.
     */
    public static boolean isIterable(Object candidate) {
        if (!(candidate instanceof Iterable))
        	return false;
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableIterable))
        	return false;
        return true;
    }

    /**
     * A rejected object fails with the caller's message.
     */
    public static Iterable castIterableMsg(Object candidate, String message) {
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableIterable))
        	failCast(message);
        return asIterable(candidate);
    }

    public static Iterable castIterableChecked(Object candidate) {
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableIterable)) {
            // Two values from MaskProvider.mask() are used: key plus position is added and shift
            // is subtracted. With key 7, shift 2 and position 1, the index moves up by 6.
            short key = (short) (MaskProvider.mask() ^ 0xffffb17e);
            short shift = (short) (MaskProvider.mask() ^ 0xffff93fb);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[length] = codec.fromIndex(key + length + codec.toIndex(codePoint) - shift);
                length++;
            }
            throwCastFailure(candidate, new String(decoded, 0, length));
        }
        return asIterable(candidate);
    }

    /**
     * Plain Iterable cast, used after the marker check in castIterableMsg and castIterableChecked.
     */
    public static Iterable asIterable(Object candidate) {
        try {
            return (Iterable) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Cast Object to Collection with custom failure message.
     */
	public static Collection castCollectionMsg(Object candidate, String message) {
		// Same check as castCollectionChecked, but the caller's message is used instead of a built
		// one.
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableCollection))
			failCast(message);
		return castCollection(candidate);
	}

	public static Collection castCollectionChecked(Object candidate) {
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableCollection)) {
			// Here key plus position is subtracted and shift is added. With key 3, shift 8 and
			// position 0, the index moves up by 5.
			short key = (short) (SeedProvider.seed() ^ 0x4c8b);
			short shift = (short) (SeedProvider.seed() ^ 0x385d);
			int[] decoded = new int["".length()];
			CodePointReader reader = new CodePointReader("");
			int length = 0;
			while (reader.hasNext()) {
				int codePoint = reader.next();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + length) + shift);
				length++;
			}
			throwCastFailure(candidate, new String(decoded, 0, length));
		}
		return castCollection(candidate);
	}

	public static Map.Entry castEntryChecked(Object candidate) {
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableEntry)) {
            // Decoding lowers each index by the key plus the position.
            short key = (short) (SeedProvider.seed() ^ 0x6b99);
            int[] decoded = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                decoded[length] = codec.fromIndex(codec.toIndex(codePoint) - (key + length));
                length++;
            }
            throwCastFailure(candidate, new String(decoded, 0, length));
        }
    	return castEntry(candidate);
    }

    /**
     * Plain Map.Entry cast; null is returned unchanged.
     */
    public static Map.Entry castEntry(Object candidate) {
        try {
            return (Map.Entry) candidate;
        } catch (ClassCastException ex) {
            throw rethrow(ex);
        }
    }

	/**
	 * Cast Object to Map.Entry with custom failure message.
	 */
	public static Map.Entry castEntryMsg(Object candidate, String message) {
		// A rejected object fails with the caller's message.
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableEntry))
			failCast(message);
		return castEntry(candidate);
	}

	/**
	 * Builds the failure text from three parts joined in order: the object's class name, a decoded
	 * separator, and the requirement text. Every *Checked method and checkIndex call it only with
	 * a non-null object, so the null branch is reached only by other callers.
	 */
	public static void throwCastFailure(Object candidate, String requirement) {
		// For null there is no class to name, so a decoded fixed text stands in its place.
		String current = (candidate == null)
				? StringDecoder.decodeWithMask("", (short) (MaskProvider.mask() ^ 0xffffaffd), (short) (MaskProvider.mask() ^ 0xffffa448))
				: candidate.getClass().getName();
		failCast(current + StringDecoder.decodeWithShift("", (short) (ShiftProvider.shift() ^ 0x476e), (short) (ShiftProvider.shift() ^ 0x70c5)) + requirement);
	}

	/**
	 * This test and the four after it share one pattern: the object must be an instance of the
	 * interface, and if it carries the Immutable marker it must also carry the matching Immutable*
	 * interface.
	 */
	public static boolean isEntry(Object candidate) {
		if (!(candidate instanceof Map.Entry))
			return false;
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableEntry))
			return false;
		return true;
	}

	public static boolean isList(Object candidate) {
		if (!(candidate instanceof List))
			return false;
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableList))
			return false;
		return true;
	}    

	public static boolean isSet(Object candidate) {
		if (!(candidate instanceof Set))
			return false;
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableSet))
			return false;
		return true;
	}    

    public static boolean isMap(Object candidate) {
        if (!(candidate instanceof Map))
        	return false;
        if (candidate instanceof Immutable && !(candidate instanceof ImmutableMap))
        	return false;
        return true;
    }    

	public static boolean isCollection(Object candidate) {
		if (!(candidate instanceof Collection))
			return false;
		if (candidate instanceof Immutable && !(candidate instanceof ImmutableCollection))
			return false;
		return true;
	}

	/**
	 * Requires a Node whose typeCode equals blockType. Since typeCode returns -1 for unmatched
	 * objects, passing -1 accepts a Node that matches none of the listed kinds.
	 */
	public static boolean isTypedNode(Object block, int blockType) {
		if (!(block instanceof Node)) {
			return false;
		}
		if (typeCode(block) != blockType) {
		    return false;
		}
		return true;
	}

    /**
     * These codes, 0 to 22, are the values typeCode returns for the marker types, and the values
     * checkIndex and checkNodeType compare against.
     */
    public static final int NODE_TYPE_DETERMINATE = 0;
    public static final int NODE_TYPE_BOOLEAN = 1;
    public static final int NODE_TYPE_BYTE = 2;
    public static final int NODE_TYPE_CHAR = 3;
    public static final int NODE_TYPE_SHORT = 4;
    public static final int NODE_TYPE_INT = 5;
    public static final int NODE_TYPE_LONG = 6;
    public static final int NODE_TYPE_FLOAT = 7;
    public static final int NODE_TYPE_DOUBLE = 8;
    public static final int NODE_TYPE_ARRAY = 9;
    public static final int NODE_TYPE_OBJECT = 10;
    public static final int NODE_TYPE_STRING = 11;
    public static final int NODE_TYPE_ENUM = 12;
    public static final int NODE_TYPE_CLASS = 13;
    public static final int NODE_TYPE_METHOD = 14;
    public static final int NODE_TYPE_FIELD = 15;
    public static final int NODE_TYPE_CONSTANT = 16;
    public static final int NODE_TYPE_LABEL = 17;
    public static final int NODE_TYPE_THROW = 18;
    public static final int NODE_TYPE_CATCH = 19;
    public static final int NODE_TYPE_MONITOR = 20;
    public static final int NODE_TYPE_SWITCH = 21;
    public static final int NODE_TYPE_TABLE = 22;
    /**
     * The first matching test wins. Expression is tried first, so its own getTypeCode overrides
     * any marker it also carries. An object that is both IntType and LongType gets 5, because
     * IntType is tested earlier.
     */
    public static int typeCode(Object candidate) {
    	return candidate instanceof Expression ? ((Expression) candidate).getTypeCode()
		         : candidate instanceof NullType ? NODE_TYPE_DETERMINATE
		         : candidate instanceof BoolType ? NODE_TYPE_BOOLEAN
		         : candidate instanceof ByteType ? NODE_TYPE_BYTE
		         : candidate instanceof CharType ? NODE_TYPE_CHAR
		         : candidate instanceof ShortType ? NODE_TYPE_SHORT
		         : candidate instanceof IntType ? NODE_TYPE_INT
		         : candidate instanceof LongType ? NODE_TYPE_LONG
		         : candidate instanceof FloatType ? NODE_TYPE_FLOAT
		         : candidate instanceof DoubleType ? NODE_TYPE_DOUBLE
		         : candidate instanceof ArrayType ? NODE_TYPE_ARRAY
		         : candidate instanceof ObjectType ? NODE_TYPE_OBJECT
		         : candidate instanceof StringType ? NODE_TYPE_STRING
		         : candidate instanceof EnumType ? NODE_TYPE_ENUM
		         : candidate instanceof ClassType ? NODE_TYPE_CLASS
		         : candidate instanceof MethodType ? NODE_TYPE_METHOD
		         : candidate instanceof FieldType ? NODE_TYPE_FIELD
		         : candidate instanceof ConstType ? NODE_TYPE_CONSTANT
		         : candidate instanceof LabelType ? NODE_TYPE_LABEL
		         : candidate instanceof TryType ? NODE_TYPE_THROW
		         : candidate instanceof CatchType ? NODE_TYPE_CATCH
		         : candidate instanceof MonitorType ? NODE_TYPE_MONITOR
		         : candidate instanceof SwitchType ? NODE_TYPE_SWITCH
		         : candidate instanceof TableType ? NODE_TYPE_TABLE
		         : -1;
    }

    /**
     * Checked access with blockType check - combines cast + blockType verification.
     */
    public static Object checkIndex(Object candidate, int blockIndex) {
        // Null passes unchanged. On failure, the expected code is appended to the decoded text, so
        // a wrong node checked against 5 gives a message ending in 5.
        if (candidate != null && !isTypedNode(candidate, blockIndex)) {
    		throwCastFailure(candidate, StringDecoder.decodeWithKeys("", (short) (MaskProvider.mask() ^ 0xffffaf54),
    				(short) (MaskProvider.mask() ^ 0xffffcf31)) + blockIndex);
        }
        return candidate;
    }
   
    /**
     * Checked access with custom failure message - general purpose.
     */
    public static Object checkNodeType(Object candidate, int blockIndex, String typeName) {
        // Same test as checkIndex, but the caller's typeName becomes the whole exception message.
        if (candidate != null && !isTypedNode(candidate, blockIndex)) {
    		failCast(typeName);
        }
        return candidate;
    }

    private static <T extends Throwable> T withCallerName(T ex) {
    		// The generic signature returns the same exception type it receives, so rethrow can
    		// throw the result directly.
    		return StackTraceCleaner.sanitize(ex, TypeCasts.class.getName());
    }
    
    /**
     * Never returns normally; the ClassCastException return type exists only so callers can write
     * throw rethrow(ex).
     */
    public static ClassCastException rethrow(ClassCastException ex) {
		throw withCallerName(ex);
	}


    
}

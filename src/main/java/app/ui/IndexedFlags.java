/*
 * Stores int values in slots 0 to 9, each with a presence bit and two flag bits kept in three int
 * masks. setSlot writes a value and replaces that slot's flags; the getters that take a default
 * return the stored value only when its presence bit is set, so an unset slot and a slot holding 0
 * stay distinct. copyFrom merges another instance in and reset clears everything.
 */
package app.ui;

import java.util.Arrays;

public final class IndexedFlags
{
	private int lowMask;
	private int highMask;
	private int presenceMask;
	private final int[] slots = new int[ CACHE_SIZE ];

	/**
	 * Sets both the slot array length and the loop bound in copyFrom.
	 */
	public static final int CACHE_SIZE = 10;

	public IndexedFlags()
	{
	}

	/**
	 * Only slots present in other are copied; slots set only here keep their values, so call reset
	 * first for an exact copy.
	 */
	public void copyFrom( IndexedFlags other )
	{
		for ( int i = 0; i < CACHE_SIZE; i++ )
		{
			if ( other.isPresent( i ) )
			{
				setSlot( i, other.flagsFor( i ), other.getSlot( i ) );
			}
		}
	}

	public void reset()
	{
		highMask = 0;
		lowMask = 0;
		presenceMask = 0;
		Arrays.fill( slots, 0 );
	}

	/**
	 * Index must be non-negative; indexes from CACHE_SIZE up are ignored. Example: setSlot(3, 3,
	 * 100) sets bit 8 in all three masks and stores 100; a later setSlot(3, 0, 7) clears both flag
	 * bits while slot 3 stays present.
	 */
	public IndexedFlags setSlot( int index, int flags, int value )
	{
		if ( index >= slots.length )
		{
			return this;
		}

		int bit = 1 << index;
		presenceMask |= bit;
		if ( ( flags & FLAG_LOCKABLE ) != 0 )
		{
			lowMask |= bit;
		}
		else
		{
			lowMask &= ~bit;
		}
		if ( ( flags & FLAG_LOCK_REQUESTED ) != 0 )
		{
			highMask |= bit;
		}
		else
		{
			highMask &= ~bit;
		}
		slots[ index ] = value;
		return this;
	}

	public boolean isHighSet( int slot )
	{
		return ( highMask & ( 1 << slot ) ) != 0;
	}

	public boolean isLowSet( int slot )
	{
		return ( lowMask & ( 1 << slot ) ) != 0;
	}

	/**
	 * With slots 1 and 7 set, presenceMask is 130 and this returns 2.
	 */
	public int countSlots()
	{
		return Integer.bitCount( presenceMask );
	}

	/**
	 * Rebuilds the flags argument setSlot took; an absent slot yields 0.
	 */
	public int flagsFor( int index )
	{
		int flags = 0;
		if ( isHighSet( index ) )
		{
			flags |= FLAG_LOCK_REQUESTED;
		}
		if ( isLowSet( index ) )
		{
			flags |= FLAG_LOCKABLE;
		}
		return flags;
	}

	public boolean isPresent( int slot )
	{
		return ( presenceMask & ( 1 << slot ) ) != 0;
	}

	/**
	 * Ignores presence, so a slot never set reads 0.
	 */
	public int getSlot( int slot )
	{
		return slots[ slot ];
	}

	public int slot1OrDefault( int defaultValue )
	{
		boolean present = ( presenceMask & ( 1 << SLOT_1 ) ) != 0;
		return present ? slots[ SLOT_1 ] : defaultValue;
	}

	public int slot1OrMinusOne()
	{
		boolean present = ( presenceMask & ( 1 << SLOT_1 ) ) != 0;
		return present ? slots[ SLOT_1 ] : -1;
	}

	/**
	 * Only a stored 1 counts as true; a stored 2 gives false although it is nonzero.
	 */
	public boolean slot2AsBoolean( boolean defaultValue )
	{
		boolean present = ( presenceMask & ( 1 << SLOT_2 ) ) != 0;
		int value = defaultValue ? 1 : 0;
		if ( present )
		{
			value = slots[ SLOT_2 ];
		}
		return value == 1;
	}

	public int slot2OrDefault( int defaultValue )
	{
		boolean present = ( presenceMask & ( 1 << SLOT_2 ) ) != 0;
		int value = defaultValue;
		if ( present )
		{
			value = slots[ SLOT_2 ];
		}
		return value;
	}

	public int slot3OrDefault( int defValue )
	{
		return ( presenceMask & ( 1 << SLOT_3 ) ) != 0 ? slots[ SLOT_3 ] : defValue;
	}

	public int slot4OrDefault( int defValue )
	{
		return ( presenceMask & ( 1 << SLOT_4 ) ) != 0 ? slots[ SLOT_4 ] : defValue;
	}

	public int slot5OrDefault( int defValue )
	{
		return ( presenceMask & ( 1 << SLOT_5 ) ) != 0 ? slots[ SLOT_5 ] : defValue;
	}

	public int slot6OrDefault( int defValue )
	{
		return ( presenceMask & ( 1 << SLOT_6 ) ) != 0 ? slots[ SLOT_6 ] : defValue;
	}

	public int slot7OrDefault( int defValue )
	{
		return ( presenceMask & ( 1 << SLOT_7 ) ) != 0 ? slots[ SLOT_7 ] : defValue;
	}

	/** The name the streams use for slot 7, the initial flow-control window. */
	public int getInitialWindowSize( int defValue )
	{
		return slot7OrDefault( defValue );
	}

	public int slot8OrDefault( int defValue )
	{
		return ( presenceMask & ( 1 << SLOT_8 ) ) != 0 ? slots[ SLOT_8 ] : defValue;
	}

	public boolean getSlot10Flag()
	{
		boolean present = ( presenceMask & ( 1 << SLOT_10 ) ) != 0;
		int value = present ? slots[ SLOT_10 ] : 0;
		return ( value & 0x01 ) != 0;
	}

	public int slot5OrFallback( int i )
	{
		return ( presenceMask & ( 1 << SLOT_5 ) ) != 0 ? slots[ SLOT_5 ] : i;
	}

	public int slot6OrFallback( int i )
	{
		return ( presenceMask & ( 1 << SLOT_6 ) ) != 0 ? slots[ SLOT_6 ] : i;
	}

	public static final int FLAG_LOCKABLE = 1;

	public static final int FLAG_LOCK_REQUESTED = 1 << 1;

	/**
	 * Each _ALT name shares the index of its plain counterpart, so both address the same slot.
	 */
	public static final int SLOT_1 = 1;

	public static final int SLOT_1_ALT = 1;

	public static final int SLOT_2 = 2;

	public static final int SLOT_2_ALT = 2;

	public static final int SLOT_3 = 3;

	public static final int SLOT_4 = 4;

	public static final int SLOT_5 = 5;

	public static final int SLOT_5_ALT = 5;

	public static final int SLOT_6 = 6;

	public static final int SLOT_6_ALT = 6;

	public static final int SLOT_7 = 7;

	public static final int SLOT_8 = 8;

	public static final int SLOT_10 = 10;

	public static final int TRUE_VALUE = 1;

	public static final int LOW_BIT = 1;

	public static final int SIZE_64K = 65536;
}

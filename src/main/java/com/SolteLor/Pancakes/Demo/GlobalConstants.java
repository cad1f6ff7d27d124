/*
 * Maps the byte codes used for items and the ints used for game modes to enum constants by
 * indexing values() with the code. Each constant's position is therefore its code, and reordering
 * or inserting constants shifts every code after it. From the constant come its strings and type
 * code. The class also builds the Box2D fixture definitions, whose category and mask bits decide
 * which bodies collide. These definitions are static objects shared by every caller.
 */
package com.SolteLor.Pancakes.Demo;

import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * Game modes, the 34 items in the toppings atlas order, and the physics fixture definitions.
 */
public class GlobalConstants
	{
	/**
	 * Ordinals are the values Ticket draws: 0 is the normal order, 1 to 3 the special modes.
	 */
	public enum GameMode
		{
		NORMAL("Standard Order"), RUSH_ORDER("Rush Order"), ALL_YOU_CAN_EAT("All You Can Eat"), PICKY_EATER("Picky Eater");

		private final String mPrettyName;

		private GameMode(String prettyName)
			{
			mPrettyName = prettyName;
			}

		/**
		 * Example: 2 gives ALL_YOU_CAN_EAT; an int outside 0 to 3 throws
		 * ArrayIndexOutOfBoundsException, since values() is indexed without a check.
		 */
		public static GameMode getEnumFromInt(int mode)
			{
			return values()[mode];
			}

		/**
		 * A null mode throws NullPointerException.
		 */
		public static String getPrettyNameFromEnum(GameMode mode)
			{
			return mode.mPrettyName;
			}
		}

	/**
	 * Item type codes NameGenerator reads: syrups, fruits, nuts, candies and berries are named in the
	 * middle of an order name; butters and breakfasts end it in place of "Stack".
	 */
	static final byte TYPE_BAD = 0, TYPE_SYRUP = 1, TYPE_PLAIN = 2, TYPE_FRUIT = 3, TYPE_NUT = 4, TYPE_CANDY = 5,
			TYPE_BUTTER = 6, TYPE_BREAKFAST = 7, TYPE_BERRY = 8;

	/**
	 * One constant per item, in the toppings atlas order, so the ordinal is the item's byte value.
	 */
	public enum ItemsEnum
		{
		/**
		 * The columns are the key word, the naming word, the unlock name and the type code.
		 * Example: byte 6 is PEACH, so its key word and naming word are "Peach", its unlock name
		 * is "Peaches" and its type is TYPE_FRUIT.
		 */
		PANCAKE_BURNED("BurntPancake", "Burnt", "Burnt Pancake", TYPE_BAD),
		PANCAKE("Pancake", "Pancake", "Pancake", TYPE_PLAIN),
		MAPLE_SYRUP("MapleSyrup", "Maple", "Maple Syrup", TYPE_SYRUP),
		BLUEBERRY_SYRUP("BlueberrySyrup", "Blueberry", "Blueberry Syrup", TYPE_SYRUP),
		BOYSENBERRY_SYRUP("BoysenberrySyrup", "Boysenberry", "Boysenberry Syrup", TYPE_SYRUP),
		STRAWBERRY_SYRUP("StrawberrySyrup", "Strawberry", "Strawberry Syrup", TYPE_SYRUP),
		PEACH("Peach", "Peach", "Peaches", TYPE_FRUIT),
		BANANA("Banana", "Banana", "Bananas", TYPE_FRUIT),
		APPLE("Apple", "Apple", "Apples", TYPE_FRUIT),
		CHERRY("Cherry", "Cherry", "Cherries", TYPE_FRUIT),
		PEANUT_BUTTER("PeanutButter", "Peanut Butter Stack", "Peanut Butter", TYPE_BUTTER),
		BUTTER("Butter", "Butter Stack", "Butter", TYPE_BUTTER),
		APPLE_BUTTER("AppleButter", "Apple Butter Stack", "Apple Butter", TYPE_BUTTER),
		PLUM_BUTTER("PlumButter", "Plum Butter Stack", "Plum Butter", TYPE_BUTTER),
		WALNUT("Walnut", "Walnut", "Walnuts", TYPE_NUT),
		PECAN("Pecan", "Pecan", "Pecans", TYPE_NUT),
		MACADAMIA("Macadamia", "Macadamia", "Macadamia Nuts", TYPE_NUT),
		ALMOND("Almond", "Almond", "Almonds", TYPE_NUT),
		CHOCOLATE_CHIP("ChocolateChip", "Chocolate Chip", "Chocolate Chips", TYPE_CANDY),
		BUTTERSCOTCH("Butterscotch", "Butterscotch", "Butterscotch Chips", TYPE_CANDY),
		SPRINKLE("Sprinkle", "Sprinkle", "Sprinkles", TYPE_CANDY),
		WHITE_CHOCOLATE("WhiteChocolate", "White Chocolate", "White Chocolate Chips", TYPE_CANDY),
		STRAWBERRY("Strawberry", "Strawberry", "Strawberries", TYPE_BERRY),
		BLUEBERRY("Blueberry", "Blueberry", "Blueberries", TYPE_BERRY),
		BLACKBERRY("Blackberry", "Blackberry", "Blackberries", TYPE_BERRY),
		RASPBERRY("Raspberry", "Raspberry", "Raspberries", TYPE_BERRY),
		EGGS("Eggs", "Egg Breakfast", "Eggs", TYPE_BREAKFAST),
		BACON("Bacon", "Bacon Breakfast", "Bacon", TYPE_BREAKFAST),
		SAUSAGE("Sausage", "Sausage Breakfast", "Sausage", TYPE_BREAKFAST),
		HASHBROWNS("Hashbrowns", "Hashbrown Breakfast", "Hashbrowns", TYPE_BREAKFAST),
		APPLESAUCE("Applesauce", "Applesauce", "Applesauce", TYPE_PLAIN),
		ICE_CREAM("IceCream", "Ice Cream", "Ice Cream", TYPE_PLAIN),
		WHIPPED_CREAM("WhippedCream", "Whipped Cream", "Whipped Cream", TYPE_PLAIN),
		HAZELNUT("Hazelnut", "Hazelnut", "Hazelnuts", TYPE_PLAIN);

		private final String mKeyWord;
		private final String mNamingWord;
		private final String mUnlockName;
		private final byte mItemType;

		private ItemsEnum(String keyWord, String namingWord, String unlockName, byte itemType)
			{
			mKeyWord = keyWord;
			mNamingWord = namingWord;
			mUnlockName = unlockName;
			mItemType = itemType;
			}

		/**
		 * Throws ArrayIndexOutOfBoundsException for a value that is no item.
		 */
		static ItemsEnum fromByte(byte itemEnum)
			{
			// Java bytes are signed, so -1 fails just as 34 does; values() copies its array on
			// each call.
			return values()[itemEnum];
			}

		/**
		 * All three lookups go through fromByte, so each throws on the same codes.
		 */
		public static String convertItemsEnumToString(byte itemEnum)
			{
			return fromByte(itemEnum).mKeyWord;
			}

		public static String ticketNamingWords(byte itemEnum)
			{
			return fromByte(itemEnum).mNamingWord;
			}

		public static String toppingUnlockNames(byte itemEnum)
			{
			return fromByte(itemEnum).mUnlockName;
			}
		}

	/**
	 * Example: 11 is BUTTER, so this returns TYPE_BUTTER, which is 6.
	 */
	public static byte getItemTypesByItemEnum(byte itemEnum)
		{
		return ItemsEnum.fromByte(itemEnum).mItemType;
		}

	/**
	 * Collision categories: ingredients touch only the trip line and the paddle collider.
	 */
	private static final short CATEGORY_TRIPLINE = 1, CATEGORY_INGREDIENT = 2, CATEGORY_PADDLE = 4,
			CATEGORY_PADDLE_COLLIDER = 8, CATEGORY_ANCHOR = 16;

	/**
	 * Box2D lets two fixtures touch only when each one's mask has a bit of the other's category.
	 * The ingredient mask is 1 | 8 = 9, and the trip line and paddle collider masks are both 2, so
	 * ingredients meet both. Paddle and anchor have mask 0, so they collide with nothing.
	 */
	public static final FixtureDef TRIPLINE_FIXTURE_DEF = createFixtureDef(CATEGORY_TRIPLINE, CATEGORY_INGREDIENT);
	public static final FixtureDef INGREDIENT_FIXTURE_DEF = createFixtureDef(CATEGORY_INGREDIENT, CATEGORY_TRIPLINE | CATEGORY_PADDLE_COLLIDER);
	public static final FixtureDef PADDLE_FIXTURE_DEF = createFixtureDef(CATEGORY_PADDLE, 0);
	public static final FixtureDef PADDLE_COLLIDER_FIXTURE_DEF = createFixtureDef(CATEGORY_PADDLE_COLLIDER, CATEGORY_INGREDIENT);
	public static final FixtureDef ANCHOR_FIXTURE_DEF = createFixtureDef(CATEGORY_ANCHOR, 0);

	/**
	 * Takes ints so callers can OR categories without casting; every value here fits in a short.
	 * Fields other than the filter keep their FixtureDef defaults, and each result is one shared
	 * object, so changing it alters every later fixture made from it.
	 */
	private static FixtureDef createFixtureDef(int category, int mask)
		{
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.filter.categoryBits = (short) category;
		fixtureDef.filter.maskBits = (short) mask;
		return fixtureDef;
		}
	}

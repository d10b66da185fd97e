/*
 * Holds numbered tables of integer ids, each paired with int constants that give an entry's
 * position within that table. A caller reads an entry as attrGroupN[attrGroupNIndexK], so each
 * array and its index constants must stay in step: inserting or removing an entry shifts every
 * later position, and every later index constant would have to change with it. No code here
 * modifies any value after class initialisation. In every array the entries are in ascending
 * numeric order, with the values near 16.8 million always listed before those near 2.13 billion.
 */
package app.resources;

/**
 * Declared final and holding only static members, so it serves purely as a namespace and carries
 * no instance state.
 */
public final class ResourceIds {
	// Attribute id arrays, each followed by the indices of its entries
	public static final int[] attrGroup1 = new int[] { 16842964, 16843919, 16844096, 2130903422, 2130903443,
			2130903689, 2130903690, 2130903945 };
	/**
	 * Each IndexK constant equals K, its array position: attrGroup1[attrGroup1Index3] reads the
	 * fourth entry, 2130903422. These are compile-time constants, so classes using them have the
	 * number copied in when compiled and must be recompiled if it changes.
	 */
	public static final int attrGroup1Index0 = 0;
	public static final int attrGroup1Index1 = 1;
	public static final int attrGroup1Index2 = 2;
	public static final int attrGroup1Index3 = 3;
	public static final int attrGroup1Index4 = 4;
	public static final int attrGroup1Index5 = 5;
	public static final int attrGroup1Index6 = 6;
	public static final int attrGroup1Index7 = 7;

	/**
	 * Two entries, so only positions 0 and 1 are valid. Any larger index throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrGroup2 = new int[] { 2130903686, 2130903687 };
	public static final int attrGroup2Index0 = 0;
	public static final int attrGroup2Index1 = 1;

	/**
	 * Seven entries; the index constants cover positions 0 through 6 with no gaps.
	 */
	public static final int[] attrGroup3 = new int[] { 2130903111, 2130903121, 2130903123, 2130903531, 2130903743,
			2130903802, 2130904106 };
	public static final int attrGroup3Index0 = 0;
	public static final int attrGroup3Index1 = 1;
	public static final int attrGroup3Index2 = 2;
	public static final int attrGroup3Index3 = 3;
	public static final int attrGroup3Index4 = 4;
	public static final int attrGroup3Index5 = 5;
	public static final int attrGroup3Index6 = 6;

	/**
	 * Eighteen entries, but index constants exist only for positions 0 to 16. Position 17, holding
	 * 2130903901, has no named index.
	 */
	public static final int[] attrGroup4 = new int[] { 16843039, 16843840, 2130903119, 2130903131, 2130903132,
			2130903133, 2130903134, 2130903135, 2130903137, 2130903138, 2130903139, 2130903510, 2130903814,
			2130903816, 2130903817, 2130903820, 2130903898, 2130903901 };
	public static final int attrGroup4Index0 = 0;
	public static final int attrGroup4Index1 = 1;
	public static final int attrGroup4Index2 = 2;
	public static final int attrGroup4Index3 = 3;
	public static final int attrGroup4Index4 = 4;
	public static final int attrGroup4Index5 = 5;
	public static final int attrGroup4Index6 = 6;
	public static final int attrGroup4Index7 = 7;
	public static final int attrGroup4Index8 = 8;
	public static final int attrGroup4Index9 = 9;
	public static final int attrGroup4Index10 = 10;
	public static final int attrGroup4Index11 = 11;
	public static final int attrGroup4Index12 = 12;
	public static final int attrGroup4Index13 = 13;
	public static final int attrGroup4Index14 = 14;
	public static final int attrGroup4Index15 = 15;
	public static final int attrGroup4Index16 = 16;

	/**
	 * Forty-two entries, positions 0 to 41, making this the largest group after attrGroup33. The
	 * constants skip position 38, which holds 2130903901; position 37 holds 2130903898.
	 */
	public static final int[] attrGroup5 = new int[] { 16842804, 16842901, 16842904, 16842923, 16843039, 16843087,
			16843237, 2130903237, 2130903238, 2130903241, 2130903242, 2130903244, 2130903245, 2130903246,
			2130903248, 2130903249, 2130903250, 2130903251, 2130903252, 2130903253, 2130903254, 2130903259,
			2130903260, 2130903261, 2130903263, 2130903278, 2130903279, 2130903280, 2130903281, 2130903282,
			2130903283, 2130903284, 2130903434, 2130903522, 2130903534, 2130903538, 2130903878, 2130903898,
			2130903901, 2130903907, 2130904025, 2130904034 };
	public static final int attrGroup5Index0 = 0;
	public static final int attrGroup5Index1 = 1;
	public static final int attrGroup5Index2 = 2;
	public static final int attrGroup5Index3 = 3;
	public static final int attrGroup5Index4 = 4;
	public static final int attrGroup5Index5 = 5;
	public static final int attrGroup5Index6 = 6;
	public static final int attrGroup5Index7 = 7;
	public static final int attrGroup5Index8 = 8;
	public static final int attrGroup5Index9 = 9;
	public static final int attrGroup5Index10 = 10;
	public static final int attrGroup5Index11 = 11;
	public static final int attrGroup5Index12 = 12;
	public static final int attrGroup5Index13 = 13;
	public static final int attrGroup5Index14 = 14;
	public static final int attrGroup5Index15 = 15;
	public static final int attrGroup5Index16 = 16;
	public static final int attrGroup5Index17 = 17;
	public static final int attrGroup5Index18 = 18;
	public static final int attrGroup5Index19 = 19;
	public static final int attrGroup5Index20 = 20;
	public static final int attrGroup5Index21 = 21;
	public static final int attrGroup5Index22 = 22;
	public static final int attrGroup5Index23 = 23;
	public static final int attrGroup5Index24 = 24;
	public static final int attrGroup5Index25 = 25;
	public static final int attrGroup5Index26 = 26;
	public static final int attrGroup5Index27 = 27;
	public static final int attrGroup5Index28 = 28;
	public static final int attrGroup5Index29 = 29;
	public static final int attrGroup5Index30 = 30;
	public static final int attrGroup5Index31 = 31;
	public static final int attrGroup5Index32 = 32;
	public static final int attrGroup5Index33 = 33;
	public static final int attrGroup5Index34 = 34;
	public static final int attrGroup5Index35 = 35;
	public static final int attrGroup5Index36 = 36;
	public static final int attrGroup5Index37 = 37;
	/**
	 * The value here is 39, not 38, because each constant is an absolute position rather than a
	 * running count, so the gap at 38 does not shift the later numbers.
	 */
	public static final int attrGroup5Index39 = 39;
	public static final int attrGroup5Index40 = 40;
	public static final int attrGroup5Index41 = 41;

	/**
	 * Contains 2130903894 and 2130903914 at positions 4 and 6. attrGroup15 holds the same two
	 * values at positions 1 and 2, so an index constant from one group does not carry over to the
	 * other.
	 */
	public static final int[] attrGroup6 = new int[] { 2130903236, 2130903255, 2130903256, 2130903257, 2130903894,
			2130903913, 2130903914 };
	public static final int attrGroup6Index0 = 0;
	public static final int attrGroup6Index1 = 1;
	public static final int attrGroup6Index2 = 2;
	public static final int attrGroup6Index3 = 3;
	public static final int attrGroup6Index4 = 4;
	public static final int attrGroup6Index5 = 5;
	public static final int attrGroup6Index6 = 6;

	/**
	 * Both entries are read by position only; attrGroup7Index1 reaches 2130903277.
	 */
	public static final int[] attrGroup7 = new int[] { 2130903274, 2130903277 };
	public static final int attrGroup7Index0 = 0;
	public static final int attrGroup7Index1 = 1;

	/**
	 * Its middle entry, 2130903735, is also the sole entry of attrGroup25, where it sits at
	 * position 0 instead of 1.
	 */
	public static final int[] attrGroup8 = new int[] { 2130903275, 2130903735, 2130903895 };
	public static final int attrGroup8Index0 = 0;
	public static final int attrGroup8Index1 = 1;
	public static final int attrGroup8Index2 = 2;

	/**
	 * Position 0 holds 2130903129, which is also the only entry of attrGroup10.
	 */
	public static final int[] attrGroup9 = new int[] { 2130903129, 2130903130 };
	public static final int attrGroup9Index0 = 0;
	public static final int attrGroup9Index1 = 1;

	/**
	 * A separate one-element array, not a view of attrGroup9. Writing to one leaves the other
	 * unchanged.
	 */
	public static final int[] attrGroup10 = new int[] { 2130903129 };
	public static final int attrGroup10Index0 = 0;

	/**
	 * Two entries with both positions named.
	 */
	public static final int[] attrGroup11 = new int[] { 2130903581, 2130903693 };
	public static final int attrGroup11Index0 = 0;
	public static final int attrGroup11Index1 = 1;

	/**
	 * The two smaller values come first, then 2130903507 at position 2, following the ascending
	 * order.
	 */
	public static final int[] attrGroup12 = new int[] { 16843017, 16843264, 2130903507 };
	public static final int attrGroup12Index0 = 0;
	public static final int attrGroup12Index1 = 1;
	public static final int attrGroup12Index2 = 2;

	/**
	 * A single entry, so attrGroup13Index0 is its only valid index.
	 */
	public static final int[] attrGroup13 = new int[] { 16843296 };
	public static final int attrGroup13Index0 = 0;

	/**
	 * Twenty-one entries. No constants exist for positions 17 and 18, which hold 2130903898 and
	 * 2130903901; positions 19 and 20 keep their own numbers.
	 */
	public static final int[] attrGroup14 = new int[] { 16842964, 16843191, 16843192, 16843193, 16843194, 16843237,
			2130903119, 2130903120, 2130903358, 2130903422, 2130903533, 2130903535, 2130903536, 2130903537,
			2130903539, 2130903540, 2130903878, 2130903898, 2130903901, 2130903947, 2130903948 };
	public static final int attrGroup14Index0 = 0;
	public static final int attrGroup14Index1 = 1;
	public static final int attrGroup14Index2 = 2;
	public static final int attrGroup14Index3 = 3;
	public static final int attrGroup14Index4 = 4;
	public static final int attrGroup14Index5 = 5;
	public static final int attrGroup14Index6 = 6;
	public static final int attrGroup14Index7 = 7;
	public static final int attrGroup14Index8 = 8;
	public static final int attrGroup14Index9 = 9;
	public static final int attrGroup14Index10 = 10;
	public static final int attrGroup14Index11 = 11;
	public static final int attrGroup14Index12 = 12;
	public static final int attrGroup14Index13 = 13;
	public static final int attrGroup14Index14 = 14;
	public static final int attrGroup14Index15 = 15;
	public static final int attrGroup14Index16 = 16;
	/**
	 * Resolves to 19, reaching 2130903947, because the skipped positions 17 and 18 do not renumber
	 * later entries.
	 */
	public static final int attrGroup14Index19 = 19;
	public static final int attrGroup14Index20 = 20;

	/**
	 * Shares its last two values with attrGroup6 at different positions. Use attrGroup15Index1
	 * only with this array.
	 */
	public static final int[] attrGroup15 = new int[] { 2130903235, 2130903894, 2130903914 };
	public static final int attrGroup15Index0 = 0;
	public static final int attrGroup15Index1 = 1;
	public static final int attrGroup15Index2 = 2;

	/**
	 * Ten entries with no constant for position 0 (16843277) or position 5 (2130903801). Named
	 * positions are 1 to 4 and 6 to 9.
	 */
	public static final int[] attrGroup16 = new int[] { 16843277, 2130903383, 2130903384, 2130903385, 2130903386,
			2130903801, 2130903859, 2130904131, 2130904132, 2130904133 };
	public static final int attrGroup16Index1 = 1;
	public static final int attrGroup16Index2 = 2;
	public static final int attrGroup16Index3 = 3;
	public static final int attrGroup16Index4 = 4;
	public static final int attrGroup16Index6 = 6;
	public static final int attrGroup16Index7 = 7;
	public static final int attrGroup16Index8 = 8;
	public static final int attrGroup16Index9 = 9;

	/**
	 * Its first four values, 16843191 to 16843194, also appear in attrGroup14 at positions 1 to 4.
	 * Here they sit at positions 0 to 3, so attrGroup14 constants must not index this array.
	 */
	public static final int[] attrGroup17 = new int[] { 16843191, 16843192, 16843193, 16843194, 2130903565,
			2130903574, 2130903575, 2130903582, 2130903583, 2130903587 };
	public static final int attrGroup17Index0 = 0;
	public static final int attrGroup17Index1 = 1;
	public static final int attrGroup17Index2 = 2;
	public static final int attrGroup17Index3 = 3;
	public static final int attrGroup17Index4 = 4;
	public static final int attrGroup17Index5 = 5;
	public static final int attrGroup17Index6 = 6;
	public static final int attrGroup17Index7 = 7;
	public static final int attrGroup17Index8 = 8;
	public static final int attrGroup17Index9 = 9;

	/**
	 * Identical contents to attrGroup19 but a distinct array object. The two are equal under
	 * Arrays.equals but not under ==.
	 */
	public static final int[] attrGroup18 = new int[] { 2130903173, 2130904104 };
	public static final int attrGroup18Index0 = 0;
	public static final int attrGroup18Index1 = 1;

	/**
	 * The same two values as attrGroup18, reached through this group's own constants.
	 */
	public static final int[] attrGroup19 = new int[] { 2130903173, 2130904104 };
	public static final int attrGroup19Index0 = 0;
	public static final int attrGroup19Index1 = 1;

	/**
	 * Holds exactly the pair 2130903898, 2130903901. That pair also appears at positions 16–17 of
	 * attrGroup4, 37–38 of attrGroup5, 17–18 of attrGroup14, 21–22 of attrGroup24 and 55–56 of
	 * attrGroup33.
	 */
	public static final int[] attrGroup20 = new int[] { 2130903898, 2130903901 };
	public static final int attrGroup20Index0 = 0;
	public static final int attrGroup20Index1 = 1;

	/**
	 * Differs from attrGroup22 only at position 0. Both hold 16844159 and 2130903692 at positions
	 * 1 and 2.
	 */
	public static final int[] attrGroup21 = new int[] { 16843958, 16844159, 2130903692 };
	public static final int attrGroup21Index0 = 0;
	public static final int attrGroup21Index1 = 1;
	public static final int attrGroup21Index2 = 2;

	/**
	 * Position 0 holds 16842804, the same value that opens attrGroup5 and attrGroup34.
	 */
	public static final int[] attrGroup22 = new int[] { 16842804, 16844159, 2130903692 };
	public static final int attrGroup22Index0 = 0;
	public static final int attrGroup22Index1 = 1;
	public static final int attrGroup22Index2 = 2;

	/**
	 * Three entries, all above 2.13 billion, with every position named.
	 */
	public static final int[] attrGroup23 = new int[] { 2130903796, 2130903952, 2130904061 };
	public static final int attrGroup23Index0 = 0;
	public static final int attrGroup23Index1 = 1;
	public static final int attrGroup23Index2 = 2;

	/**
	 * Twenty-three entries, but constants exist only for positions 0 to 20. Positions 21 and 22
	 * hold the attrGroup20 pair and have no named index.
	 */
	public static final int[] attrGroup24 = new int[] { 16842964, 16842973, 16843039, 2130903422, 2130903515,
			2130903564, 2130903566, 2130903568, 2130903569, 2130903570, 2130903571, 2130903574, 2130903575,
			2130903576, 2130903577, 2130903578, 2130903579, 2130903580, 2130903584, 2130903587, 2130903750,
			2130903898, 2130903901 };
	public static final int attrGroup24Index0 = 0;
	public static final int attrGroup24Index1 = 1;
	public static final int attrGroup24Index2 = 2;
	public static final int attrGroup24Index3 = 3;
	public static final int attrGroup24Index4 = 4;
	public static final int attrGroup24Index5 = 5;
	public static final int attrGroup24Index6 = 6;
	public static final int attrGroup24Index7 = 7;
	public static final int attrGroup24Index8 = 8;
	public static final int attrGroup24Index9 = 9;
	public static final int attrGroup24Index10 = 10;
	public static final int attrGroup24Index11 = 11;
	public static final int attrGroup24Index12 = 12;
	public static final int attrGroup24Index13 = 13;
	public static final int attrGroup24Index14 = 14;
	public static final int attrGroup24Index15 = 15;
	public static final int attrGroup24Index16 = 16;
	public static final int attrGroup24Index17 = 17;
	public static final int attrGroup24Index18 = 18;
	public static final int attrGroup24Index19 = 19;
	public static final int attrGroup24Index20 = 20;

	/**
	 * A single-entry group; attrGroup25Index0 is the only valid index.
	 */
	public static final int[] attrGroup25 = new int[] { 2130903735 };
	public static final int attrGroup25Index0 = 0;

	/**
	 * A single entry; any index other than 0 throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attrGroup26 = new int[] { 2130903560 };
	public static final int attrGroup26Index0 = 0;

	/**
	 * A single entry, 2130903136, read at position 0.
	 */
	public static final int[] attrGroup27 = new int[] { 2130903136 };
	public static final int attrGroup27Index0 = 0;

	/**
	 * Runs from 2130903353 to 2130903363 with 2130903358 absent, so position k holds 2130903353+k
	 * up to k=4 and 2130903354+k from k=5. For example, position 5 holds 2130903359. The absent
	 * value appears at position 8 of attrGroup14.
	 */
	public static final int[] attrGroup28 = new int[] { 2130903353, 2130903354, 2130903355, 2130903356, 2130903357,
			2130903359, 2130903360, 2130903361, 2130903362, 2130903363 };
	public static final int attrGroup28Index0 = 0;
	public static final int attrGroup28Index1 = 1;
	public static final int attrGroup28Index2 = 2;
	public static final int attrGroup28Index3 = 3;
	public static final int attrGroup28Index4 = 4;
	public static final int attrGroup28Index5 = 5;
	public static final int attrGroup28Index6 = 6;
	public static final int attrGroup28Index7 = 7;
	public static final int attrGroup28Index8 = 8;
	public static final int attrGroup28Index9 = 9;

	/**
	 * Eight entries. The one value below 2.13 billion, 16843039, comes first at position 0.
	 */
	public static final int[] attrGroup29 = new int[] { 16843039, 2130903077, 2130903094, 2130903116, 2130903119,
			2130903120, 2130903422, 2130903741 };
	public static final int attrGroup29Index0 = 0;
	public static final int attrGroup29Index1 = 1;
	public static final int attrGroup29Index2 = 2;
	public static final int attrGroup29Index3 = 3;
	public static final int attrGroup29Index4 = 4;
	public static final int attrGroup29Index5 = 5;
	public static final int attrGroup29Index6 = 6;
	public static final int attrGroup29Index7 = 7;

	/**
	 * Runs from 2130903964 to 2130903990 with 2130903987 absent. Position k holds 2130903964+k up
	 * to k=22 and 2130903965+k from k=23; for example, position 25 holds 2130903990.
	 */
	public static final int[] attrGroup30 = new int[] { 2130903964, 2130903965, 2130903966, 2130903967, 2130903968,
			2130903969, 2130903970, 2130903971, 2130903972, 2130903973, 2130903974, 2130903975, 2130903976,
			2130903977, 2130903978, 2130903979, 2130903980, 2130903981, 2130903982, 2130903983, 2130903984,
			2130903985, 2130903986, 2130903988, 2130903989, 2130903990 };
	public static final int attrGroup30Index0 = 0;
	public static final int attrGroup30Index1 = 1;
	public static final int attrGroup30Index2 = 2;
	public static final int attrGroup30Index3 = 3;
	public static final int attrGroup30Index4 = 4;
	public static final int attrGroup30Index5 = 5;
	public static final int attrGroup30Index6 = 6;
	public static final int attrGroup30Index7 = 7;
	public static final int attrGroup30Index8 = 8;
	public static final int attrGroup30Index9 = 9;
	public static final int attrGroup30Index10 = 10;
	public static final int attrGroup30Index11 = 11;
	public static final int attrGroup30Index12 = 12;
	public static final int attrGroup30Index13 = 13;
	public static final int attrGroup30Index14 = 14;
	public static final int attrGroup30Index15 = 15;
	public static final int attrGroup30Index16 = 16;
	public static final int attrGroup30Index17 = 17;
	public static final int attrGroup30Index18 = 18;
	public static final int attrGroup30Index19 = 19;
	public static final int attrGroup30Index20 = 20;
	public static final int attrGroup30Index21 = 21;
	public static final int attrGroup30Index22 = 22;
	public static final int attrGroup30Index23 = 23;
	public static final int attrGroup30Index24 = 24;
	public static final int attrGroup30Index25 = 25;

	/**
	 * Sixteen entries. No constants exist for positions 11 (16844165), 13 (2130903504) or 15
	 * (2130904029).
	 */
	public static final int[] attrGroup31 = new int[] { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907,
			16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130903495, 2130903504, 2130903995,
			2130904029 };
	public static final int attrGroup31Index0 = 0;
	public static final int attrGroup31Index1 = 1;
	public static final int attrGroup31Index2 = 2;
	public static final int attrGroup31Index3 = 3;
	public static final int attrGroup31Index4 = 4;
	public static final int attrGroup31Index5 = 5;
	public static final int attrGroup31Index6 = 6;
	public static final int attrGroup31Index7 = 7;
	public static final int attrGroup31Index8 = 8;
	public static final int attrGroup31Index9 = 9;
	public static final int attrGroup31Index10 = 10;
	/**
	 * Equals 12 and reaches 2130903495; the unnamed position 11 before it does not shift this
	 * number.
	 */
	public static final int attrGroup31Index12 = 12;
	public static final int attrGroup31Index14 = 14;

	public static final int[] attrGroup32 = new int[] { 2130904027 };
	public static final int attrGroup32Index0 = 0;

	/**
	 * The largest group, with sixty-five entries at positions 0 to 64. Positions 55 and 56,
	 * holding the attrGroup20 pair, have no constants.
	 */
	public static final int[] attrGroup33 = new int[] { 16842766, 16842906, 16843039, 16843071, 16843088,
			2130903149, 2130903150, 2130903151, 2130903152, 2130903153, 2130903154, 2130903155, 2130903156,
			2130903157, 2130903158, 2130903159, 2130903364, 2130903365, 2130903366, 2130903367, 2130903368,
			2130903369, 2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903435,
			2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903444, 2130903517,
			2130903518, 2130903519, 2130903520, 2130903525, 2130903526, 2130903527, 2130903528, 2130903824,
			2130903825, 2130903826, 2130903827, 2130903828, 2130903837, 2130903838, 2130903839, 2130903846,
			2130903847, 2130903848, 2130903898, 2130903901, 2130903933, 2130903934, 2130903935, 2130903936,
			2130903937, 2130903956, 2130903957, 2130903958 };
	public static final int attrGroup33Index0 = 0;
	public static final int attrGroup33Index1 = 1;
	public static final int attrGroup33Index2 = 2;
	public static final int attrGroup33Index3 = 3;
	public static final int attrGroup33Index4 = 4;
	public static final int attrGroup33Index5 = 5;
	public static final int attrGroup33Index6 = 6;
	public static final int attrGroup33Index7 = 7;
	public static final int attrGroup33Index8 = 8;
	public static final int attrGroup33Index9 = 9;
	public static final int attrGroup33Index10 = 10;
	public static final int attrGroup33Index11 = 11;
	public static final int attrGroup33Index12 = 12;
	public static final int attrGroup33Index13 = 13;
	public static final int attrGroup33Index14 = 14;
	public static final int attrGroup33Index15 = 15;
	public static final int attrGroup33Index16 = 16;
	public static final int attrGroup33Index17 = 17;
	public static final int attrGroup33Index18 = 18;
	public static final int attrGroup33Index19 = 19;
	public static final int attrGroup33Index20 = 20;
	public static final int attrGroup33Index21 = 21;
	public static final int attrGroup33Index22 = 22;
	public static final int attrGroup33Index23 = 23;
	public static final int attrGroup33Index24 = 24;
	public static final int attrGroup33Index25 = 25;
	public static final int attrGroup33Index26 = 26;
	public static final int attrGroup33Index27 = 27;
	public static final int attrGroup33Index28 = 28;
	public static final int attrGroup33Index29 = 29;
	public static final int attrGroup33Index30 = 30;
	public static final int attrGroup33Index31 = 31;
	public static final int attrGroup33Index32 = 32;
	public static final int attrGroup33Index33 = 33;
	public static final int attrGroup33Index34 = 34;
	public static final int attrGroup33Index35 = 35;
	public static final int attrGroup33Index36 = 36;
	public static final int attrGroup33Index37 = 37;
	public static final int attrGroup33Index38 = 38;
	public static final int attrGroup33Index39 = 39;
	public static final int attrGroup33Index40 = 40;
	public static final int attrGroup33Index41 = 41;
	public static final int attrGroup33Index42 = 42;
	public static final int attrGroup33Index43 = 43;
	public static final int attrGroup33Index44 = 44;
	public static final int attrGroup33Index45 = 45;
	public static final int attrGroup33Index46 = 46;
	public static final int attrGroup33Index47 = 47;
	public static final int attrGroup33Index48 = 48;
	public static final int attrGroup33Index49 = 49;
	public static final int attrGroup33Index50 = 50;
	public static final int attrGroup33Index51 = 51;
	public static final int attrGroup33Index52 = 52;
	public static final int attrGroup33Index53 = 53;
	public static final int attrGroup33Index54 = 54;
	/**
	 * The numbering jumps from 54 to 57 here, matching the two unnamed positions; 57 reaches
	 * 2130903933.
	 */
	public static final int attrGroup33Index57 = 57;
	public static final int attrGroup33Index58 = 58;
	public static final int attrGroup33Index59 = 59;
	public static final int attrGroup33Index60 = 60;
	public static final int attrGroup33Index61 = 61;
	public static final int attrGroup33Index62 = 62;
	public static final int attrGroup33Index63 = 63;
	public static final int attrGroup33Index64 = 64;

	/**
	 * Three entries; 16842804 at position 0 precedes 2130903432 and 2130903433, keeping the
	 * ascending order.
	 */
	public static final int[] attrGroup34 = new int[] { 16842804, 2130903432, 2130903433 };
	public static final int attrGroup34Index0 = 0;
	public static final int attrGroup34Index1 = 1;
	public static final int attrGroup34Index2 = 2;
}

/*
 * Builds a display name for a ticket from its slot types and quantities. The name is an adjective
 * picked by the pancake count in slot 0, then up to two syrup, fruit or berry words, an optional
 * nut or candy word, and a closing butter or breakfast word or "Stack". getName runs the
 * generators in a fixed order. generateFirstFruitName fills tempSortingMap and the quantity and
 * name fields that generateSecondFruitName then reads. getName reads back the nutQty field set by
 * generateNutCandyName for " Crunch".
 */
package com.SolteLor.Pancakes.Demo;

import java.util.SortedMap;
import java.util.TreeMap;

public class NameGenerator
{

	final StringBuffer mName;

	int firstFruitQty;
	int secondFruitQty;
	int pancakeQty;
	int syrupQty;
	int fruitQty;
	int berryQty;

	String syrupName;
	String fruitName;
	String berryName;

	/**
	 * Maps a quantity to the category type that last reached it; lastKey gives the largest
	 * quantity, and equal quantities share one key, so the later put wins.
	 */
	final SortedMap tempSortingMap;
	int nutQty;

	public NameGenerator() {
		this.mName = new StringBuffer();
		this.firstFruitQty = 0;
		this.secondFruitQty = 0;
		this.pancakeQty = 0;
		this.syrupQty = 0;
		this.fruitQty = 0;
		this.berryQty = 0;
		this.syrupName = "";
		this.fruitName = "";
		this.berryName = "";
		this.tempSortingMap = new TreeMap();
		this.nutQty = 0;
	}

	private String generateAdjectiveName(Ticket ticket) {
		// slotQty[0] indexes 33 words counting from 1: 1 gives "Flat", 3 gives "Regular"; values
		// outside 1 to 33 fall outside the array.
		return new String[]{"Flat", "Short", "Regular", "Large", "Big", "Tall", "Heavy", "Fat", "Mongo", "Crazy", "Scary", "Giant", "Gigantic", "Wondrous", "Grand", "Huge", "Hefty", "Whopping", "Grandiose", "Disturbing", "Copious", "Really Big", "Vast", "Plentiful", "Extensive", "Massive", "Deadly", "Expansive", "Mammoth", "Colossal", "Immense", "Planetary", "Stellar"}[ticket.slotQty[0] - 1];
	}

	private String generateFirstFruitName(Ticket ticket) {
		byte sortingMapBestType = 0;
		String returnString = "";
		this.pancakeQty = ticket.slotQty[0];

		// Slots 1 to 4 hold toppings; for each of syrup, fruit and berry, only a quantity larger
		// than that category's best so far updates its quantity, name and map entry.
		for(int loop = 1; loop < 5; ++loop) {
			try {
				byte t = GlobalConstants.getItemTypesByItemEnum(ticket.slotType[loop]);
				int q = ticket.slotQty[loop];
				switch(t) {
					case GlobalConstants.TYPE_SYRUP:
						if(q > this.syrupQty) {
							this.syrupQty = q;
							this.tempSortingMap.put(q, t);
							this.syrupName = GlobalConstants.ItemsEnum.ticketNamingWords(ticket.slotType[loop]);
						}
						break;
					case GlobalConstants.TYPE_FRUIT:
						if(q > this.fruitQty) {
							this.fruitQty = q;
							this.tempSortingMap.put(q, t);
							this.fruitName = GlobalConstants.ItemsEnum.ticketNamingWords(ticket.slotType[loop]);
						}
						break;
					case GlobalConstants.TYPE_BERRY:
						if(q > this.berryQty) {
							this.berryQty = q;
							this.tempSortingMap.put(q, t);
							this.berryName = GlobalConstants.ItemsEnum.ticketNamingWords(ticket.slotType[loop]);
						}
						break;
				}
			} catch(Exception e) {
				;
			}
		}

		if(this.tempSortingMap.size() > 0) {
			// The map holds boxed bytes, so the cast unboxes the type of the largest quantity.
			// Example: syrup 2 and fruit 3 give {2: syrup, 3: fruit}, so the fruit word wins and
			// firstFruitQty becomes 3.
			sortingMapBestType = (Byte)this.tempSortingMap.get(this.tempSortingMap.lastKey());
		}

		// A best type of 0 counts as none and yields "".
		if((this.syrupQty != 0 || this.fruitQty != 0 || this.berryQty != 0) && sortingMapBestType != 0) {
			switch(sortingMapBestType) {
				case GlobalConstants.TYPE_SYRUP:
					returnString = this.syrupName;
					this.firstFruitQty = this.syrupQty;
					break;
				case GlobalConstants.TYPE_FRUIT:
					returnString = this.fruitName;
					this.firstFruitQty = this.fruitQty;
					break;
				case GlobalConstants.TYPE_BERRY:
					returnString = this.berryName;
					this.firstFruitQty = this.berryQty;
					break;
				default:
					returnString = "";
			}
		} else {
			returnString = "";
		}

		return returnString;
	}

	private String generateForthName(Ticket ticket) {
		// A fresh map is used here, unlike the syrup, fruit and berry lookups, so stack and breakfast
		// results never mix with tempSortingMap.
		SortedMap sortingMap = new TreeMap();
		String stackNormalName = "";
		String stackBreakfastName = "";
		byte sortingMapBestType = 0;
		int stackNormalQty = 0;
		int stackBreakfastQty = 0;

		for(int loop = 1; loop < 5; ++loop) {
			byte t;
			int q;
			try {
				t = GlobalConstants.getItemTypesByItemEnum(ticket.slotType[loop]);
				q = ticket.slotQty[loop];
			} catch(Exception e) {
				continue;
			}

			switch(t) {
				case GlobalConstants.TYPE_BUTTER:
					// The quantity is recorded even when the naming lookup fails, so a smaller
					// later slot of the same type cannot replace it.
					if(q > stackNormalQty) {
						try {
							sortingMap.put(q, t);
							stackNormalName = GlobalConstants.ItemsEnum.ticketNamingWords(ticket.slotType[loop]);
							stackNormalQty = q;
						} catch(Exception e) {
							stackNormalQty = q;
						}
					}
					break;
				case GlobalConstants.TYPE_BREAKFAST:
					if(q > stackBreakfastQty) {
						try {
							sortingMap.put(q, t);
							stackBreakfastName = GlobalConstants.ItemsEnum.ticketNamingWords(ticket.slotType[loop]);
							stackBreakfastQty = q;
						} catch(Exception e) {
							stackBreakfastQty = q;
						}
					}
			}
		}

		if(sortingMap.size() > 0) {
			sortingMapBestType = (Byte)sortingMap.get(sortingMap.lastKey());
		}

		String returnString;
		if(stackNormalQty != 0 || stackBreakfastQty != 0) {
			switch(sortingMapBestType) {
				case GlobalConstants.TYPE_BUTTER:
					returnString = stackNormalName;
					break;
				case GlobalConstants.TYPE_BREAKFAST:
					returnString = stackBreakfastName;
					break;
				default:
					// A best type that is neither butter nor breakfast also falls back to "Stack".
					returnString = "Stack";
			}
		} else {
			returnString = "Stack";
		}

		return returnString;
	}

	private String generateNutCandyName(Ticket ticket) {
		SortedMap sortingMap = new TreeMap();
		String nutName = "";
		String candyName = "";
		byte sortingMapBestType = 0;
		int candyQty = 0;

		for(int loop = 1; loop < 5; ++loop) {
			byte t;
			int q;
			try {
				t = GlobalConstants.getItemTypesByItemEnum(ticket.slotType[loop]);
				q = ticket.slotQty[loop];
				switch(t) {
					case GlobalConstants.TYPE_NUT:
						// nutQty is kept on the object, unlike the local candyQty, because getName
						// reads it afterwards.
						if(q > this.nutQty) {
							this.nutQty = q;
							sortingMap.put(q, t);
							nutName = GlobalConstants.ItemsEnum.ticketNamingWords(ticket.slotType[loop]);
						}
						break;
					case GlobalConstants.TYPE_CANDY:
						if(q > candyQty) {
							try {
								sortingMap.put(q, t);
								candyName = GlobalConstants.ItemsEnum.ticketNamingWords(ticket.slotType[loop]);
								candyQty = q;
							} catch(Exception e) {
								candyQty = q;
							}
						}
				}
			} catch(Exception e) {
				;
			}
		}

		if(sortingMap.size() > 0) {
			sortingMapBestType = (Byte)sortingMap.get(sortingMap.lastKey());
		}

		String returnString;
		// As in the fruit lookup, a winning type of 0 yields "".
		if((this.nutQty != 0 || candyQty != 0) && sortingMapBestType != 0) {
			switch(sortingMapBestType) {
				case GlobalConstants.TYPE_NUT:
					returnString = nutName;
					break;
				case GlobalConstants.TYPE_CANDY:
					returnString = candyName;
					break;
				default:
					returnString = "";
			}
		} else {
			returnString = "";
		}

		return returnString;
	}

	private String generateSecondFruitName(Ticket ticket) {
		String returnString = "";
		byte sortingMapBestType = 0;
		if(this.tempSortingMap.size() > 0) {
			// Dropping the largest key leaves the runner-up. Continuing the example, removing 3
			// leaves {2: syrup}, so the syrup word comes second. If one category filled two slots,
			// such as syrup 1 then syrup 3, both keys map to syrup and the same word is returned
			// twice.
			this.tempSortingMap.remove(this.tempSortingMap.lastKey());
		}

		if(this.tempSortingMap.size() > 0) {
			sortingMapBestType = (Byte)this.tempSortingMap.get(this.tempSortingMap.lastKey());
		}

		if((this.syrupQty != 0 || this.fruitQty != 0 || this.berryQty != 0) && sortingMapBestType != 0) {
			switch(sortingMapBestType) {
				case GlobalConstants.TYPE_SYRUP:
					this.secondFruitQty = this.syrupQty;
					returnString = this.syrupName;
					break;
				case GlobalConstants.TYPE_FRUIT:
					this.secondFruitQty = this.fruitQty;
					returnString = this.fruitName;
					break;
				case GlobalConstants.TYPE_BERRY:
					this.secondFruitQty = this.berryQty;
					returnString = this.berryName;
					break;
				default:
					returnString = "";
			}
		} else {
			returnString = "";
		}

		return returnString;
	}

	public String getName(Ticket ticket) {
		String firstFruit = null;
		String secondFruit = null;
		String nutCandy = null;
		String fourthThing = null;
		// The generators must run in this order, since the second fruit lookup consumes
		// tempSortingMap as the first one left it.
		this.mName.setLength(0);
		String adjectiveName = this.generateAdjectiveName(ticket);
		firstFruit = this.generateFirstFruitName(ticket);
		secondFruit = this.generateSecondFruitName(ticket);
		nutCandy = this.generateNutCandyName(ticket);
		fourthThing = this.generateForthName(ticket);
		this.mName.append(adjectiveName);
		if(firstFruit.length() > 0) {
			// Equal words, as in the two-slot syrup case, collapse into " Double " plus the word.
			if(firstFruit.compareTo(secondFruit) == 0) {
				this.mName.append(" Double ").append(firstFruit);
			} else if(secondFruit.length() > 0 && nutCandy.length() == 0) {
				this.mName.append(" ").append(firstFruit).append(" ").append(secondFruit);
			} else {
				this.mName.append(" ").append(firstFruit);
				// " Lovers" is added when the leading topping's quantity exceeds the pancake
				// count.
				if(this.firstFruitQty > this.pancakeQty) {
					this.mName.append(" Lovers");
				}
			}
		}

		if(nutCandy.length() > 0) {
			this.mName.append(" ").append(nutCandy);
			// The " Crunch" test uses nutQty whichever of nut or candy supplied the word.
			if(this.nutQty > this.pancakeQty) {
				this.mName.append(" Crunch");
			}
		}

		// Example: 2 pancakes and a lone fruit word W with quantity 3, with no nut, candy, butter
		// or breakfast, give "Short W Lovers Stack".
		this.mName.append(" ").append(fourthThing);
		String preTrimedName = this.mName.toString();
		preTrimedName = preTrimedName.trim();
		return preTrimedName;
	}
}

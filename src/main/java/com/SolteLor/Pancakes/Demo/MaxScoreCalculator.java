/*
 * Computes the best score a ticket can earn and a time limit for it. getMaxScore copies the
 * ticket's slot quantities, prices every unit at 2.5, then greedily takes full houses, four of a
 * kind, three of a kind and pairs from the copy, each adding a fixed bonus, and returns 20 percent
 * of cost plus bonus. getMaxSeconds uses none of this state.
 */
package com.SolteLor.Pancakes.Demo;

public class MaxScoreCalculator {

    private double mOrderCost;
    final private double mTipPercent;
    private double mBonus;
    /**
     * Working copy of the ticket quantities; the do methods decrement it so each unit counts
     * toward at most one bonus.
     */
    private int[] mQty;


    public MaxScoreCalculator()
    {
        mOrderCost = 0;
        mTipPercent = 0.2;
        mBonus = 0;
        mQty = new int[5];
    }

    /**
     * Adds to mOrderCost; getMaxScore zeroes it first.
     */
    private void calcOrderCost()
    {
        for(int item : mQty)
        {
            mOrderCost += item * 2.5f;
        }
        return;
    }

    private boolean doFlush()
    {
        boolean isFlush = false;
        return isFlush;
    }

    private boolean doFourOfAKind()
    {
        boolean isFour = false;
        // Bonus totals 7 per four of a kind; the first slot holding 4 or more loses 4.
        for(int index = 0; index < mQty.length; index++)
        {
            if(mQty[index] >= 4)
            {
                isFour = true;
                mBonus += 4;
                mBonus += 1;
                mBonus += 1 * 2;
                mQty[index] -= 4;
                break;
            }
        }
        return isFour;
    }

    private boolean doFullHouse()
    {
        boolean isHouse = false;
        // The triple is the first slot with 3 or more, the pair the first other slot with 2 or
        // more; a match adds 12.
        int three = -1;
        int two = -1;
        //look for triple
        for(int index = 0; index < mQty.length; index++)
        {
            if(mQty[index] >= 3)
            {
                three = index;
                break;
            }
        }

        //look for double
        if(three >= 0)
            for(int index = 0; index < mQty.length; index++)
            {
                if(index != three)
                {
                    if(mQty[index] >= 2)
                    {
                        two = index;
                        break;
                    }
                }
            }

        if(three >= 0 && two >= 0)
        {
            isHouse = true;
            mBonus += 4 * 2;
            mBonus += 1;
            mBonus += 1;
            mBonus += 1 * 2;
            mQty[three] -= 3;
            mQty[two] -= 2;
        }
        return isHouse;
    }

    private boolean doPair()
    {
        boolean isPair = false;
        for(int index = 0; index < mQty.length; index++)
        {
            if(mQty[index] >= 2)
            {
                isPair = true;
                mBonus += 1;
                mQty[index] -= 2;
                break;
            }
        }
        return isPair;
    }

    private boolean doThreeOfAKind()
    {
        boolean isThree = false;
        for(int index = 0; index < mQty.length; index++)
        {
            if(mQty[index] >= 3)
            {
                isThree = true;
                mBonus += 2;
                mBonus += 1;
                mQty[index] -= 3;
                break;
            }
        }
        return isThree;
    }


    public double getMaxScore(Ticket order)
    {
        // Cloning keeps the decrements off the ticket's own array. Example: quantities {3,2,0,0,0}
        // cost 5 × 2.5 = 12.5, one full house adds 12 and empties both slots, so the score is 0.2
        // × 24.5 = 4.9.
        mQty = order.slotQty.clone();
        mOrderCost = 0;
        mBonus = 0;
        calcOrderCost();
        // Full houses are taken first, so {3,2} earns 12 rather than three of a kind (3) plus a
        // pair (1).
        while(doFullHouse())
        {

        }
        while(doFlush())
        {

        }
        while(doFourOfAKind())
        {

        }
        while(doThreeOfAKind())
        {

        }
        while(doPair())
        {

        }
        return mTipPercent * (mOrderCost + mBonus);
    }

    public int getMaxSeconds(Ticket order)
    {
        int totalQty = order.totalToppingQty;
        int seconds;
        // Two seconds per topping, rounded up to a multiple of 30: 16 toppings give 32/30, ceil 2,
        // so 60 seconds; 0 toppings give 0.
        seconds = (int) Math.ceil(totalQty * 1.0 * 2.0 / 30.0) * 30;
        return seconds;
    }
}

/*
 * Provides the page list that the book commands add to a book's meta one entry at a time.
 */
package me.wouter.minetopia.books;

import java.util.Arrays;
import java.util.List;

import skid.FrikandelBroodje;
import skid.NeverGonnaGiveYouUp;

@NeverGonnaGiveYouUp
public class PageUtils implements FrikandelBroodje
{
    @NeverGonnaGiveYouUp
    public PageUtils() {}

    @Override
    public void ikBenEenVreetzak() {}

    // The whole text goes on a single page
    @NeverGonnaGiveYouUp
    public static List<String> asPages(final String plainText) {
        // Fixed-size list; adding or removing throws UnsupportedOperationException.
        return Arrays.asList(plainText);
    }
}

/*
 * Checks each book command class through one shared helper. A call with one argument too few must
 * send only the usage message and give nothing. A full call must put a written book in the first
 * inventory slot, titled by one of the arguments, authored by the sender and holding a single
 * page. When the empty-string config switch is on, a copy must also go in the second slot; when it
 * is off, that slot must stay empty.
 */
package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;

import me.wouter.minetopia.books.BookCommand;
import me.wouter.minetopia.books.BookCommandVariant;
import me.wouter.minetopia.books.FourArgBookCommand;
import me.wouter.minetopia.books.LanguageBookCommand;
import me.wouter.minetopia.books.PlainBookCommand;
import me.wouter.minetopia.books.SecondArgTitleBookCommand;
import me.wouter.minetopia.books.SimpleBookCommand;
import me.wouter.minetopia.books.ThreeArgBookCommand;

import org.bukkit.command.CommandExecutor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.Test;

// The book commands write the message (erased to "", as are the placeholders, so each argument in turn is put between
// every character of the text so far; the date format is erased too, so the date is "") into a written book.
class BookCommandsTest extends PluginTestBase {

    /** Too few arguments get the usage and no book; enough give alice the book, and with the copy switch on a copy. */
    private void writes(CommandExecutor command, String[] tooFew, String[] args, String title, String page, boolean copied) {
        // A freshly joined player has an empty inventory, so anything in slot 0 later can only
        // come from the full call.
        Player alice = server.join("alice");
        command.onCommand(alice, Main.getPluginCommand(""), "", tooFew);
        // The usage is the only message at this point, and its text is the empty string like every
        // message here.
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        if (copied) {
            // Set only between the two calls, so the too-few call ran with the copy switch in its
            // default state.
            Main.plugin.getConfig().set("", true);
        }
        command.onCommand(alice, Main.getPluginCommand(""), "", args);
        // The book must sit in slot 0; if that slot were empty, this line would throw before any
        // assertion ran.
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals(title, book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList(page), book.getPages());
        if (copied) {
            // The copy is compared on title and pages only; its author is not checked.
            BookMeta copy = (BookMeta) alice.getInventory().getItem(1).getItemMeta();
            assertEquals(book.getTitle(), copy.getTitle());
            assertEquals(book.getPages(), copy.getPages());
        } else {
            assertNull(alice.getInventory().getItem(1));
        }
    }

    @Test
    void bookCommandWritesAndCopiesTheBookAfterFourArguments() {
        // Page traced: the text starts empty, so a gives a, then b at every position gives bab, c
        // gives cbcacbc, and d gives the 15 characters dcdbdcdadcdbdcd.
        writes(new BookCommand(), new String[] {"a", "b", "c"}, new String[] {"a", "b", "c", "d"}, "a", "dcdbdcdadcdbdcd", true);
    }

    @Test
    void bookCommandVariantWritesTheBookAfterThreeArguments() {
        writes(new BookCommandVariant(), new String[] {"a", "b"}, new String[] {"a", "b", "c"}, "a", "cbcacbc", false);
    }

    @Test
    void fourArgBookCommandWritesAndCopiesTheBookAfterFiveArguments() {
        // One more insertion than the four-argument case: e placed at all 16 positions around the
        // 15 characters of dcdbdcdadcdbdcd gives 31 characters.
        writes(new FourArgBookCommand(), new String[] {"a", "b", "c", "d"}, new String[] {"a", "b", "c", "d", "e"}, "a",
                "edecedebedecedeaedecedebedecede", true);
    }

    @Test
    void languageBookCommandWritesAndCopiesTheBookAfterThreeArguments() {
        // Only a and c reach this page: a, then c on each side of it, gives cac.
        writes(new LanguageBookCommand(), new String[] {"a", "b"}, new String[] {"a", "b", "c"}, "a", "cac", true);
    }

    @Test
    void plainBookCommandWritesTheBookAfterThreeArguments() {
        writes(new PlainBookCommand(), new String[] {"a", "b"}, new String[] {"a", "b", "c"}, "a", "cbcacbc", false);
    }

    @Test
    void simpleBookCommandWritesAndCopiesTheBookAfterThreeArguments() {
        writes(new SimpleBookCommand(), new String[] {"a", "b"}, new String[] {"a", "b", "c"}, "a", "cbcacbc", true);
    }

    @Test
    void secondArgTitleBookCommandTitlesTheBookWithTheSecondArgument() {
        writes(new SecondArgTitleBookCommand(), new String[] {"a", "b"}, new String[] {"a", "b", "c"}, "b", "cbcacbc", true);
    }

    @Test
    void threeArgBookCommandTitlesTheBookWithTheSecondOfFourArguments() {
        writes(new ThreeArgBookCommand(), new String[] {"a", "b", "c"}, new String[] {"a", "b", "c", "d"}, "b",
                "dcdbdcdadcdbdcd", true);
    }

    // Dollar signs and backslashes in the arguments are written as they are.
    @Test
    void secondArgTitleBookCommandWritesDollarSignsAndBackslashes() {
        // Traced: $ first, then a backslash on each side, then c at every position, giving
        // c\c$c\c. The title is the second argument, the backslash. A regex-style replacement
        // would read either character as special, so this page shows the insertion is literal.
        writes(new SecondArgTitleBookCommand(), new String[] {"a", "b"}, new String[] {"$", "\\", "c"}, "\\", "c\\c$c\\c", false);
    }

    @Test
    void threeArgBookCommandWritesDollarSignsAndBackslashes() {
        // Traced: a, then $a$, then c$cac$c, then a backslash at each of its eight positions. The
        // title is the second argument, $.
        writes(new ThreeArgBookCommand(), new String[] {"a", "b", "c"}, new String[] {"a", "$", "c", "\\"}, "$",
                "\\c\\$\\c\\a\\c\\$\\c\\", false);
    }
}

package me.wouter.minetopia;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Collections;

import me.wouter.minetopia.books.BookCommand;
import me.wouter.minetopia.books.BookCommandVariant;
import me.wouter.minetopia.books.FourArgBookCommand;
import me.wouter.minetopia.books.LanguageBookCommand;
import me.wouter.minetopia.books.PlainBookCommand;
import me.wouter.minetopia.books.SimpleBookCommand;
import me.wouter.minetopia.books.SimpleBookCommand2;
import me.wouter.minetopia.books.ThreeArgBookCommand;

import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.BookMeta;
import org.junit.jupiter.api.Test;

// The book commands write the message (erased to "", as are the placeholders, so each argument in turn is put between
// every character of the text so far; the date format is erased too, so the date is "") into a written book.
class BookCommandsTest extends PluginTestBase {

    @Test
    void bookCommandWritesAndCopiesTheBookAfterFourArguments() {
        Player alice = server.join("alice");
        new BookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        Main.plugin.getConfig().set("", true);
        new BookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c", "d"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("a", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("dcdbdcdadcdbdcd"), book.getPages());
        BookMeta copy = (BookMeta) alice.getInventory().getItem(1).getItemMeta();
        assertEquals(book.getTitle(), copy.getTitle());
        assertEquals(book.getPages(), copy.getPages());
    }

    @Test
    void bookCommandVariantWritesTheBookAfterThreeArguments() {
        Player alice = server.join("alice");
        new BookCommandVariant().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        new BookCommandVariant().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("a", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("cbcacbc"), book.getPages());
        assertNull(alice.getInventory().getItem(1));
    }

    @Test
    void fourArgBookCommandWritesAndCopiesTheBookAfterFiveArguments() {
        Player alice = server.join("alice");
        new FourArgBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c", "d"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        Main.plugin.getConfig().set("", true);
        new FourArgBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c", "d", "e"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("a", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("edecedebedecedeaedecedebedecede"), book.getPages());
        BookMeta copy = (BookMeta) alice.getInventory().getItem(1).getItemMeta();
        assertEquals(book.getTitle(), copy.getTitle());
        assertEquals(book.getPages(), copy.getPages());
    }

    @Test
    void languageBookCommandWritesAndCopiesTheBookAfterThreeArguments() {
        Player alice = server.join("alice");
        new LanguageBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        Main.plugin.getConfig().set("", true);
        new LanguageBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("a", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("cac"), book.getPages());
        BookMeta copy = (BookMeta) alice.getInventory().getItem(1).getItemMeta();
        assertEquals(book.getTitle(), copy.getTitle());
        assertEquals(book.getPages(), copy.getPages());
    }

    @Test
    void plainBookCommandWritesTheBookAfterThreeArguments() {
        Player alice = server.join("alice");
        new PlainBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        new PlainBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("a", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("cbcacbc"), book.getPages());
        assertNull(alice.getInventory().getItem(1));
    }

    @Test
    void simpleBookCommandWritesAndCopiesTheBookAfterThreeArguments() {
        Player alice = server.join("alice");
        new SimpleBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        Main.plugin.getConfig().set("", true);
        new SimpleBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("a", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("cbcacbc"), book.getPages());
        BookMeta copy = (BookMeta) alice.getInventory().getItem(1).getItemMeta();
        assertEquals(book.getTitle(), copy.getTitle());
        assertEquals(book.getPages(), copy.getPages());
    }

    @Test
    void simpleBookCommand2TitlesTheBookWithTheSecondArgument() {
        Player alice = server.join("alice");
        new SimpleBookCommand2().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        Main.plugin.getConfig().set("", true);
        new SimpleBookCommand2().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("b", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("cbcacbc"), book.getPages());
        BookMeta copy = (BookMeta) alice.getInventory().getItem(1).getItemMeta();
        assertEquals(book.getTitle(), copy.getTitle());
        assertEquals(book.getPages(), copy.getPages());
    }

    @Test
    void threeArgBookCommandTitlesTheBookWithTheSecondOfFourArguments() {
        Player alice = server.join("alice");
        new ThreeArgBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c"});
        assertEquals(Collections.singletonList(""), alice.getMessages());
        assertNull(alice.getInventory().getItem(0));

        Main.plugin.getConfig().set("", true);
        new ThreeArgBookCommand().onCommand(alice, Main.getPluginCommand(""), "", new String[] {"a", "b", "c", "d"});
        BookMeta book = (BookMeta) alice.getInventory().getItem(0).getItemMeta();
        assertEquals("b", book.getTitle());
        assertEquals("alice", book.getAuthor());
        assertEquals(Collections.singletonList("dcdbdcdadcdbdcd"), book.getPages());
        BookMeta copy = (BookMeta) alice.getInventory().getItem(1).getItemMeta();
        assertEquals(book.getTitle(), copy.getTitle());
        assertEquals(book.getPages(), copy.getPages());
    }
}

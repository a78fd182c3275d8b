/*
 * Runs the mod end to end through the stub client: each test types lines into standard input,
 * Client.main loads the mod and dispatches them as chat or commands, and everything printed is
 * compared. The config is deleted before each test but kept between play calls, so later calls
 * check what earlier ones saved.
 */
package lol.sylvie.ignorinator;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stubs.Client;

class IgnorinatorTest {
    /**
     * Same path the stub loader's config directory gives, relative to the working directory.
     */
    private static final Path FILE = Path.of("config", "ignorinator.json");
    private static final String SERVER = "play.mccisland.net";
    /**
     * The command sent to the server, then the feedback naming the stored phrase.
     */
    private static final String IGNORED = "/ignore Steve\n[INFO] Ignored Steve for phrase: spam\n";

    @BeforeEach
    void removeConfig() throws Exception {
        Files.createDirectories(FILE.getParent());
        Files.deleteIfExists(FILE);
    }

    // Starts the client on the server as Bob, as the game would, plays the lines and returns what it printed.
    private static String play(String server, String lines) throws Exception {
        // Listeners live in static lists; left in place, those from earlier runs would fire again.
        ClientReceiveMessageEvents.CHAT.listeners.clear();
        ClientCommandRegistrationCallback.EVENT.listeners.clear();
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(printed, true));
        try {
            Client.main(new String[] {server, "Bob"});
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void startLoadsConfigOrDefaults() throws Exception {
        Files.writeString(FILE, "{\"serverIp\": \"example.org\", \"phrases\": [\"spam\"]}");
        // example.org is contained in play.example.org, so the loaded config applies.
        assertEquals(IGNORED, play("play.example.org", "Steve: spam\n"));
        // Empty or unreadable content falls back to defaults with no phrases.
        for(String content : new String[] {"", "not json"}) {
            Files.writeString(FILE, content);
            assertEquals("Stored phrases:\n", play(SERVER, "/ignorinator list\n"));
        }
    }

    @Test
    void autoIgnoreActsOnStoredPhraseFromOthersOnTheServer() throws Exception {
        assertEquals("Phrase added.\n" + IGNORED,
                play(SERVER, "/ignorinator add spam\nSteve: buy spam\nBob: spam\nAlex: hello\nspam\n"));
        // The phrase persists, but this address is not one the defaults accept.
        assertEquals("", play("example.org", "Steve: spam\n"));
        // Matching ignores case, and the feedback gives the phrase as stored.
        assertEquals("Phrase added.\nNow acting only on servers whose address contains MCCIsland.net.\n"
                + "/ignore Steve\n[INFO] Ignored Steve for phrase: Free Coins\n", play(SERVER,
                "/ignorinator add Free Coins\n/ignorinator set_server MCCIsland.net\nSteve: FREE coins here\n"));
    }

    @Test
    void addStoresPhraseOnce() throws Exception {
        assertEquals("Phrase added.\nThat phrase is already stored.\n",
                play(SERVER, "/ignorinator add free coins\n/ignorinator add free coins\n"));
        assertEquals("Stored phrases:\n- free coins\n", play(SERVER, "/ignorinator list\n"));
    }

    @Test
    void removeSuggestsAndRemovesStoredPhrase() throws Exception {
        // The trailing tab asks remove for suggestions, which list the stored phrase.
        assertEquals("Phrase added.\nspam\nPhrase removed.\nNo such phrase is stored.\n",
                play(SERVER, "/ignorinator add spam\n/ignorinator remove \t\n/ignorinator remove spam\n/ignorinator remove spam\n"));
        assertEquals("Stored phrases:\n", play(SERVER, "/ignorinator list\n"));
    }

    @Test
    void listShowsHeaderThenEachPhrase() throws Exception {
        assertEquals("Phrase added.\nPhrase added.\nStored phrases:\n- a\n- b\n",
                play(SERVER, "/ignorinator add a\n/ignorinator add b\n/ignorinator list\n"));
    }

    @Test
    void setParserUsesPatternForNextLines() throws Exception {
        assertEquals("Phrase added.\nChat pattern set.\n" + IGNORED,
                play(SERVER, "/ignorinator add spam\n/ignorinator set_parser ^()<(\\w+)> (.*)\n<Steve> spam\n"));
        // Unchecked output; the next run still parses <Steve> lines, so the valid pattern outlived
        // the bad one and the save by add.
        play(SERVER, "/ignorinator set_parser (\n/ignorinator add eggs\n");
        assertEquals(IGNORED, play(SERVER, "<Steve> spam\n"));
    }

    @Test
    void setServerLimitsToMatchingAddresses() throws Exception {
        assertEquals("Phrase added.\nNow acting only on servers whose address contains example.org.\n",
                play(SERVER, "/ignorinator add spam\n/ignorinator set_server example.org\nSteve: spam\n"));
        assertEquals(IGNORED, play("play.example.org", "Steve: spam\n"));
    }
}

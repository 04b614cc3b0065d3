/*
 * Checks that CreateConfig.main writes a config file next to the first dataset, named after its
 * path plus ".config". Each test writes small datasets into a temporary folder, runs main with
 * flags and paths, then reads the config back. The tests cover sensor, weight, data, mode,
 * iteration and model lines, how flags change them, and that bad input does not escape main as an
 * exception.
 */
package createconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CreateConfigTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Writes the given lines as UTF-8 into a fresh temporary file and returns its path, so tests
     * can pass it to main.
     */
    private String dataset(String name, String... lines) throws IOException {
        File file = folder.newFile(name);
        Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
        return file.getPath();
    }

    /**
     * Reads the config that main places at the first dataset's path with ".config" appended.
     */
    private List<String> config(String first) throws IOException {
        return Files.readAllLines(new File(first + ".config").toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void writesConfigFromDatasets() throws IOException {
        // The expected sensor set below omits "unread", which follows the blank line.
        String day1 = dataset("day1.txt", "t1 on kitchen x", "t2 off hall", "", "t3 on unread");
        String day2 = dataset("day2-Sunday.txt", "t4 on kitchen", "t5 on bath");

        CreateConfig.main(new String[] {"-O", "-W5", "-Sx", day1, day2});

        List<String> lines = config(day1);
        assertEquals(7, lines.size());
        List<String> sensor = Arrays.asList(lines.get(0).split(" "));
        assertEquals("sensor", sensor.get(0));
        // Sensors are compared as sets because their order on the line is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("kitchen", "hall", "bath")),
                new HashSet<>(sensor.subList(1, sensor.size())));
        assertEquals("weight 5", lines.get(1));
        assertEquals("data " + day1 + " " + day2 + " ", lines.get(2));
        assertEquals("mode 0", lines.get(3));
        assertEquals("numiterations -1", lines.get(4));
        assertEquals("ignoreother", lines.get(5));
        // With -O and -W5 the model name is the first path plus "nootherfw5".
        assertEquals("model " + day1 + "nootherfw5", lines.get(6));
    }

    @Test
    public void withoutFlagsLeavesOutIgnoreOther() throws IOException {
        // The "W2" in the file name does not set the weight: the expected model ends in "fw0".
        String day1 = dataset("day1-W2.txt", "t1 on kitchen");

        CreateConfig.main(new String[] {day1});

        List<String> lines = config(day1);
        assertFalse(lines.contains("ignoreother"));
        assertEquals("model " + day1 + "fw0", lines.get(lines.size() - 1));
    }

    @Test
    public void errorsAreCaughtAndLogged() throws IOException {
        // Passes only if main returns normally for a flag with no dataset and for a line missing
        // its third field.
        CreateConfig.main(new String[] {"-O"});
        CreateConfig.main(new String[] {dataset("short.txt", "t1 on")});
    }
}

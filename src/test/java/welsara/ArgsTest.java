package welsara;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** The number arguments of the commands: a missing or malformed one gives the default. */
class ArgsTest {
    @Test
    void intArgumentFallsBackWhenMissingOrNotANumber() {
        String[] args = {"Steve", "abc", "7"};
        assertEquals(7, Args.getIntOrDefault(args, 2, 10));
        assertEquals(10, Args.getIntOrDefault(args, 1, 10));
        assertEquals(10, Args.getIntOrDefault(args, 3, 10));
    }

    @Test
    void lastNumberAmongTheArgumentsWins() {
        assertEquals(5, Args.findInt(new String[]{"3", "x", "5", "y"}, 1));
        assertEquals(1, Args.findInt(new String[]{"x", "1.5"}, 1));
    }

    @Test
    void pageArgumentFallsBackWhenMissingOrNotANumber() {
        assertEquals(2.0, Args.getDoubleOrDefault(new String[]{"2"}, 0, 9.0));
        assertEquals(9.0, Args.getDoubleOrDefault(new String[]{"two"}, 0, 9.0));
        assertEquals(9.0, Args.getDoubleOrDefault(new String[0], 0, 9.0));
    }
}

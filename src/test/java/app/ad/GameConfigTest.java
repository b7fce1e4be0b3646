/*
 * Checks the starting state of GameConfig's static fields: bannerIds is empty and tagList is null.
 * It also checks that each of the eight ArrayList fields takes a new entry.
 */
package app.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

public class GameConfigTest {
    @Test
    public void listsTakeNewEntriesAndStartAsTheFileGives() {
        assertTrue(GameConfig.bannerIds.isEmpty());
        assertNull(GameConfig.tagList);
        for (ArrayList<String> list : Arrays.asList(GameConfig.channelIds, GameConfig.serverIds, GameConfig.bannerIds,
                GameConfig.rankIds, GameConfig.itemIds, GameConfig.stageIds, GameConfig.skinIds, GameConfig.petIds)) {
            int size = list.size();
            list.add("new");
            assertEquals(size + 1, list.size());
            // Because size is an int, this calls remove(int) and drops the entry just appended, so
            // the shared static lists end as they began.
            list.remove(size);
        }
    }
}

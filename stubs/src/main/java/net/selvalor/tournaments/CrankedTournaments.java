// Stand-in for the CrankedTournaments plug-in: its players' tournament kills and wins, read from
// plugins/CrankedTournaments/players/<uuid>.json.
package net.selvalor.tournaments;

import net.selvalor.storageutils.StorageUtils;
import net.selvalor.storageutils.struct.NewSaveLoadManager;
import net.selvalor.tournaments.objects.TournamentPlayer;

import org.bukkit.plugin.java.JavaPlugin;

public class CrankedTournaments extends JavaPlugin {

    private static CrankedTournaments instance;
    private NewSaveLoadManager<String, TournamentPlayer> tournamentManager;

    @Override
    public void onEnable() {
        instance = this;
        tournamentManager = new NewSaveLoadManager<String, TournamentPlayer>(this, StorageUtils.getInstance().getGson(), "players/", TournamentPlayer.class) {
            @Override
            public String serialize(String key) {
                return key;
            }

            @Override
            public String deserialize(String value) {
                return value;
            }
        };
        tournamentManager.loadAll();
    }

    @Override
    public void onDisable() {
        instance = null;
    }

    public static CrankedTournaments getInstance() {
        return instance;
    }

    public NewSaveLoadManager<String, TournamentPlayer> getTournamentManager() {
        return tournamentManager;
    }
}

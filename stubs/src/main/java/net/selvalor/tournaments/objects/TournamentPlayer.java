// Stand-in for the CrankedTournaments plug-in.
package net.selvalor.tournaments.objects;

import net.selvalor.storageutils.struct.NewKeyToSave;

public class TournamentPlayer implements NewKeyToSave<String> {

    private String uuid;
    private int kills, tournamentWins;

    @Override
    public String getKey() {
        return uuid;
    }

    @Override
    public void setKey(String uuid) {
        this.uuid = uuid;
    }

    public int getKills() {
        return kills;
    }

    public int getTournamenWins() {
        return tournamentWins;
    }
}

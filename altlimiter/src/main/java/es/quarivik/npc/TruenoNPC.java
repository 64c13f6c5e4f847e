package es.quarivik.npc;

import es.quarivik.npc.skin.TruenoNPCSkin;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface TruenoNPC {

    /**
     * Destruimos el NPC con su nombre y su entidad
     */
    void delete();

    /**
     * Devolvemos la ubicación del NPC
     *
     * @return Location
     */
    Location getLocation();

    /**
     * Establecemos la ubicación del NPC
     * @param location Location nueva
     */
    void setLocation(Location location);

    /**
     * Id de la entidad de EntityPlayer
     *
     * @return int la id de la entidad
     */
    int getEntityID();

    boolean isDeleted();

    /**
     * La id de este NPC
     *
     * @return int Id del NPC
     */
    int getNpcID();

    /**
     * Establecemos la posicion del NPC seteandole una nueva Localizacion
     * @param location La Localizacion donde se movera el NPC
     */
    default void setPosition(Location location) {
    }

    /**
     * Teletransportamos el NPC a otra ubicación
     */
    default void teleport(Location location, Player player) {
        setLocation(location);
    }

    void spawn(Player player);

    void destroy(Player player);


    TruenoNPCSkin getSkin();
}

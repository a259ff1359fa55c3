package welratec.flion.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The map provider data stored at login: the tile source id for the OSM map and the map types a
 * user can choose from. A Java bean so Kotlin callers can use both getX() and property forms.
 */
public class MapTypeBean {
    @SerializedName("map_id")
    private int mapId;

    @SerializedName("types")
    private List<Type> types = new ArrayList<>();

    public int getMapId() {
        return mapId;
    }

    public List<Type> getTypes() {
        return types;
    }

    public static class Type {
        @SerializedName("type_id")
        private int typeId;

        @SerializedName("type_name")
        private String typeName = "";

        public int getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}

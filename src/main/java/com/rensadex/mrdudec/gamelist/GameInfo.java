/*
 * Plain record of one catalog entry, filled by Gson from JSON fields with matching names.
 */
package com.rensadex.mrdudec.gamelist;

public class GameInfo {
    String link;
    String img;
    String name;

    public String getImage(){
        return img;
    }
    public String getName(){
        return name;
    }
    public String getLink(){
		return link;
	}
}

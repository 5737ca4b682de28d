package com.ximalaya.ting.android.opensdk.model.album;

import java.util.List;

/**
 * Stand-in for the Ximalaya open SDK: one page of CommonRequest.getSearchedAlbums.
 */
public class SearchAlbumList extends AlbumList {
    public SearchAlbumList(List<Album> albums, int totalPage) {
        super(albums, totalPage);
    }
}

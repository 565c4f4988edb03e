/*
 * Models a search response split into four result groups: albums, tracks, artists and song menus.
 * Each group is a SearchBase subclass that adds a typed content list to the shared paging fields.
 * A caller reads getAlbum().getContent() for the album hits and getAlbum().getTotalPages() for
 * their paging. The group classes are non-static inner classes, so every group instance belongs to
 * an enclosing SearchBean, and each ArtistContent or SongMenuContent belongs in turn to an
 * ArtistList or SongMenu. No logic runs beyond storing and returning references.
 */
package com.dallavo.universal.bean;

import java.io.Serializable;
import java.util.List;

public class SearchBean extends BaseBean implements Serializable {

	private SearchAlbum		album;
	
	/**
	 * The field is named track but exposed through getMusic and setMusic, so tools that bind by
	 * field name see track while bean-property tools see music.
	 */
	private SearchMusic		track;
	
	private ArtistList		artist;
	
	private SongMenu		songlist;
	

	/**
	 * Paging data shared by every result group. It is non-static, so each subclass instance holds
	 * a hidden reference to its enclosing SearchBean, and serializing a group writes that
	 * SearchBean as well; SearchBean implements Serializable too.
	 */
	class SearchBase implements Serializable {

		private int totalPages;
		
		private int size;

        private boolean last;

        private int totalElements;

        private int numberOfElements;

        private boolean first;

        private String sort;

        private int number;

		/**
		 * Paging accessors; the remaining paging fields have no getters or setters in this class.
		 */
		public int getTotalPages() {
			return totalPages;
		}

		public void setTotalPages(int totalPages) {
			this.totalPages = totalPages;
		}

		public int getSize() {
			return size;
		}

		public void setSize(int size) {
			this.size = size;
		}
	}

	public SearchAlbum getAlbum() {
		return album;
	}

	public void setAlbum(SearchAlbum album) {
		this.album = album;
	}

	public SearchMusic getMusic() {
		return track;
	}

	public void setMusic(SearchMusic track) {
		this.track = track;
	}

	public ArtistList getArtist() {
		return artist;
	}

	public void setArtist(ArtistList artist) {
		this.artist = artist;
	}

	public SongMenu getSonglist() {
		return songlist;
	}

	public void setSonglist(SongMenu songlist) {
		this.songlist = songlist;
	}

	/**
	 * Album results, with the hits in content and the paging in the inherited fields.
	 */
	public class SearchAlbum extends SearchBase {

		List<BaseAlbumBean> content;

		public List<BaseAlbumBean> getContent() {
			return content;
		}

		public void setContent(List<BaseAlbumBean> content) {
			this.content = content;
		}
	}

	/**
	 * Track results, shaped like SearchAlbum but holding BaseMusicBean items.
	 */
	public class SearchMusic extends SearchBase {

		List<BaseMusicBean> content;

		public List<BaseMusicBean> getContent() {
			return content;
		}

		public void setContent(List<BaseMusicBean> content) {
			this.content = content;
		}
	}

	/**
	 * Artist results, whose content items are the ArtistContent class declared inside this one.
	 */
	public class ArtistList extends SearchBase {

		List<ArtistContent> content;

		public List<ArtistContent> getContent() {
			return content;
		}

		public void setContent(List<ArtistContent> content) {
			this.content = content;
		}
		
		/**
		 * One artist hit. As an inner class of ArtistList, it can only be created through an
		 * ArtistList instance, which in turn needs a SearchBean. Only name and namelight have
		 * accessors here.
		 */
		public class ArtistContent implements Serializable{
			/**
			 * indexId
			 */
			private int indexId;
			/**
			 * 名字
			 */
			private String name;
			/**
			 * logo路径
			 */
			private String iconUrl;
			/**
			 * 名字拼音
			 */
			private String name_suggest;
			/**
			 * createTime
			 */
			private String createTime;
			/**
			 * updateTime
			 */
			private String updateTime;
			/**
			 * 删除
			 */
			private boolean deleted;
			/**
			 * 高亮名字
			 */
			
			private String namelight;

			/**
			 * @return 高亮名字
			 */
			public String getNamelight() {
				return namelight;
			}

			/**
			 * @param namelight 高亮名字
			 */
			public void setNamelight(String namelight) {
				this.namelight = namelight;
			}

			/**
			 * @return 歌手名
			 */
			public String getName() {
				return name;
			}

			/**
			 * @param name 歌手名
			 */
			public void setName(String name) {
				this.name = name;
			}
		}

	}
	
	/**
	 * Song menu results, whose content items are the SongMenuContent class declared inside this
	 * one.
	 */
	public class SongMenu extends SearchBase {

		List<SongMenuContent> content;

		public List<SongMenuContent> getContent() {
			return content;
		}

		public void setContent(List<SongMenuContent> content) {
			this.content = content;
		}
		
		/**
		 * One song menu hit, created through a SongMenu instance. Unlike ArtistContent, every
		 * field here has both a getter and a setter.
		 */
		public class SongMenuContent implements Serializable{
			/**
			 * indexId
			 */
			private int indexId;
			/**
			 * 名字
			 */
			private String title;
			/**
			 * logo路径
			 */
			private String icon;
			/**
			 * 创建时间
			 */
			private String createTime;
			/**
			 * 歌单数量
			 */
			private int num;
			/**
			 * 高亮名字
			 */
			private String titlelight;
			/**
			 * 拼音
			 */
			private String name_suggest;
			/**
			 * 状态
			 */
			private int status;

			/**
			 * @return indexId
			 */
			public int getIndexId() {
				return indexId;
			}

			/**
			 * @param indexId indexId
			 */
			public void setIndexId(int indexId) {
				this.indexId = indexId;
			}

			/**
			 * @return 名字
			 */
			public String getTitle() {
				return title;
			}

			/**
			 * @param title 名字
			 */
			public void setTitle(String title) {
				this.title = title;
			}

			/**
			 * @return logo路径
			 */
			public String getIcon() {
				return icon;
			}

			/**
			 * @param icon logo路径
			 */
			public void setIcon(String icon) {
				this.icon = icon;
			}

			/**
			 * @return 创建时间
			 */
			public String getCreateTime() {
				return createTime;
			}

			/**
			 * @param createTime 创建时间
			 */
			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			/**
			 * @return 歌单数量
			 */
			public int getNum() {
				return num;
			}

			/**
			 * @param num 歌单数量
			 */
			public void setNum(int num) {
				this.num = num;
			}

			/**
			 * @return 高亮名字
			 */
			public String getTitlelight() {
				return titlelight;
			}

			/**
			 * @param titlelight 高亮名字
			 */
			public void setTitlelight(String titlelight) {
				this.titlelight = titlelight;
			}

			/**
			 * @return 拼音
			 */
			public String getName_suggest() {
				return name_suggest;
			}

			/**
			 * @param name_suggest 拼音
			 */
			public void setName_suggest(String name_suggest) {
				this.name_suggest = name_suggest;
			}

			/**
			 * @return 状态
			 */
			public int getStatus() {
				return status;
			}

			/**
			 * @param status 状态
			 */
			public void setStatus(int status) {
				this.status = status;
			}
		}
		
	}
	

}

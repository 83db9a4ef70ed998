/*
 * Mutable holder of one listed video's text fields and its rating, filled through setters and read
 * through getters; source and created can be set but have no getter.
 */
package kakz.vedioupload.utility;

/**
 * One video of a gallery page, as the server lists it.
 */
public class ViewerVideoBean {

	/**
	 * These fields are package-private, so classes in kakz.vedioupload.utility can use them
	 * directly without the accessors; any field not set stays null.
	 */
	String id, source, name, description, created, uploadedby, program, thumb, title, video;
	/**
	 * Starts at 0 until setRating is called, so an unrated video and a zero rating look the same.
	 */
	float rating;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setCreated(String created) {
		this.created = created;
	}

	public String getUploadedby() {
		return uploadedby;
	}

	public void setUploadedby(String uploadedby) {
		this.uploadedby = uploadedby;
	}

	public String getProgram() {
		return program;
	}

	public void setProgram(String program) {
		this.program = program;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public float getRating() {
		return rating;
	}

	public void setRating(float rating) {
		this.rating = rating;
	}
}

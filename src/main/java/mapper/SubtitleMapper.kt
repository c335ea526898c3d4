/*
 * Maps a stored subtitle record to the player's subtitle model.
 */
package mapper

import com.cyleto.data.db.objectbox.model.vod.CwSubtitleDto
import media.MovieSubtitle

fun CwSubtitleDto.toDomainModel() = MovieSubtitle(boxId, language, url)

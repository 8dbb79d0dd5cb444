// Stand-in for the Radar SDK's types under the package the first commit also imports them from (radar): the
// event and user of a track call, and the config result (the geo config response).
package radar

typealias RadarEvent = geo.tracking.radar.model.RadarEvent

typealias RadarUser = geo.tracking.radar.model.RadarUser

typealias RadarResult = geo.ConfigResponse

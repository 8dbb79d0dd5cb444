// Stand-in for the marketing services layer's device and storage services under the names the first commit
// uses: a named store of values and the device information.
package services

/** A named store of values. */
interface NamedStore

/** A service of the device. */
interface DeviceService

/** The device information: the app's version. */
interface DeviceInfo : DeviceService {
    fun appVersion(): String?
}

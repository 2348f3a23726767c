/*
 * One consent target in the list; isActive copies pickedByUser.
 */
package dk.lanvenor.app.features.userconsent.manage

data class ManageTargetElement(
    val name: String,
    val shortName: String,
    val linkText: String?,
    val id: String,
    val isActive: Boolean
)

/*
 * Registers a nested navigation graph whose single destination shows ContactScreen for one
 * contact. The contact can arrive as three optional route arguments on the graph. If they are
 * incomplete, it falls back to the contactId given when the graph is built, which also supplies
 * the arguments' defaults. Opening another contact from the screen navigates to the graph's
 * entrance route again, stacking a new graph instance with its own arguments.
 */
package com.ralmetia.contacts.controllers

import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.navArgument
import app.contact2.ContactScreen
import app.contacts.model.ContactId
import app.contacts.model.ContactType

fun NavGraphBuilder.contactGraph(
    navController: NavController,
    contactId: ContactId? = null,
    isRepresentative: Boolean = false,
    onDeleteContactSuccess: () -> Unit = {},
    onClose: () -> Unit = { navController.popBackStack() },
) {
    navigation(
        route = ContactRoute.Entrance.route,
        startDestination = ContactRoute.Contact.route,
        arguments = listOf(
            navArgument("contactType") {
                type = NavType.StringType
                // Defaults come from the contactId passed in, so entering the graph without query
                // values still yields that contact; nullable must be true because these defaults
                // are null when no contactId is given.
                defaultValue = contactId?.contactType?.key
                nullable = true
            },
            navArgument("guid") {
                type = NavType.StringType
                defaultValue = contactId?.guid
                nullable = true
            },
            navArgument("id") {
                type = NavType.StringType
                defaultValue = contactId?.id
                nullable = true
            },
        ),
    ) {
        composable(
            route = ContactRoute.Contact.route,
            enterTransition = { slideInHorizontally(initialOffsetX = { it }) },
            exitTransition = null,
            popEnterTransition = null,
            popExitTransition = { slideOutHorizontally(targetOffsetX = { it }) },
        ) { backstackEntry ->
            // the arguments are declared on the enclosing graph, so they are read from its entry
            val graphEntry = remember(backstackEntry) {
                navController.getBackStackEntry(ContactRoute.Entrance.route)
            }
            val contactType = ContactType.fromKey(graphEntry.arguments?.getString("contactType"))
            val guid = graphEntry.arguments?.getString("guid")
            val id = graphEntry.arguments?.getString("id")

            // falls back to the given contact when the route does not carry a complete one
            val resolvedContactId = remember {
                if (contactType != null && guid != null && id != null) {
                    ContactId(contactType, guid, id)
                } else {
                    contactId
                }
            }

            ContactScreen(
                contactId = resolvedContactId ?: return@composable,
                navigateToContact = {
                    navController.navigate(ContactRoute.Entrance.buildRoute(it))
                },
                partnersEnabled = isRepresentative,
                onDeleteContactSuccess = onDeleteContactSuccess,
                onClose = onClose,
            )
        }
    }
}

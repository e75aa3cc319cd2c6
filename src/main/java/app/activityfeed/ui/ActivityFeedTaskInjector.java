/*
 * Three static setters assign a LinksRepository, a MessageRepository and a ProfileRepository to
 * same-named fields of an ActivityFeedViewModel. That class is used without an import, so it
 * resolves to this same package, and its fields therefore need only package visibility.
 */
package app.activityfeed.ui;

import app.contacts.cards.LinksRepository;

import app.messages2.MessageRepository;

import app.nexus.settings.ProfileRepository;

// Injector for ActivityFeedViewModel (linksRepository, messageRepository, profileRepository).
public abstract class ActivityFeedTaskInjector {
    public static void injectLinksRepository(ActivityFeedViewModel instance, LinksRepository linksRepository) {
        instance.linksRepository = linksRepository;
    }

    public static void injectMessageRepository(ActivityFeedViewModel instance, MessageRepository messageRepository) {
        instance.messageRepository = messageRepository;
    }

    public static void injectProfileRepository(ActivityFeedViewModel instance, ProfileRepository profileRepository) {
        instance.profileRepository = profileRepository;
    }
}

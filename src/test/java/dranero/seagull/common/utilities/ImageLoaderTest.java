/*
 * Serves a one-entry image catalogue from the test server and drives the ImageLoader singleton
 * through its life: getImage fails before init, then loads an icon by logical name through the
 * catalogue, caches it until released, and rejects names the catalogue lacks. A second AwpServer
 * on a free port then checks that init with a URL points the loader at that server's catalogue.
 */
package dranero.seagull.common.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.ImageIcon;

import org.junit.Test;

import awpserver.AwpServer;
import awpserver.TestServer;
import dranero.seagull.common.utilities.exception.ElementNotFoundException;
import dranero.seagull.common.utilities.exception.NotInitializedException;

/**
 * The image catalogue read from the server.
 */
public class ImageLoaderTest
{
	@Test
	public void imagesAreLoadedFromTheServersCatalogue() throws Exception
	{
		TestServer.folder();
		// This 10-pixel-wide picture is the one every width check below expects.
		InputStream l_image = getClass().getResourceAsStream("/gardavo/common/gui/left.gif");
		TestServer.write("images/ok.gif", l_image.readAllBytes());
		l_image.close();
		// The catalogue is properties text mapping each logical name to a file name under the
		// image path.
		TestServer.write("images/icons.properties", (IconLogicalName.sOK + "=ok.gif\n").getBytes());

		ImageLoader l_loader = ImageLoader.getInstance();
		try
		{
			l_loader.getImage(IconLogicalName.sOK);
			fail();
		}
		catch (NotInitializedException e)
		{
			assertEquals("Image Icon Library not initialized", e.getMessage());
		}

		l_loader.init(TestServer.s_sSERVER, "/images/", "icons.properties");
		ImageIcon l_icon = l_loader.getImage(IconLogicalName.sOK);
		assertEquals(10, l_icon.getIconWidth());
		// getImage hands back the cached icon; releaseImage drops it but keeps the catalogue
		// entry, so the next call builds a new icon.
		assertSame(l_icon, l_loader.getImage(IconLogicalName.sOK));
		l_loader.releaseImage(IconLogicalName.sOK);
		assertEquals("ok.gif", l_loader.getImageDictionary().get(IconLogicalName.sOK));
		assertNotSame(l_icon, l_loader.getImage(IconLogicalName.sOK));

		try
		{
			l_loader.getImage(IconLogicalName.sCANCEL);
			fail();
		}
		catch (ElementNotFoundException e)
		{
			// The message carries the requested logical name.
			assertEquals("Cancel is not matching with an element in the ImageLoader library", e.getMessage());
		}

		// A second server, on a port of its own, whose catalogue alone names the cancel image
		File l_folder = new File("target/awp-port");
		new File(l_folder, "images").mkdirs();
		Files.copy(new File(TestServer.folder(), "images/ok.gif").toPath(), new File(l_folder, "images/cancel.gif").toPath(), StandardCopyOption.REPLACE_EXISTING);
		Files.write(new File(l_folder, "images/icons.properties").toPath(), (IconLogicalName.sCANCEL + "=cancel.gif\n").getBytes());
		// Port 0 lets the system choose a free port, and the socket is closed again so AwpServer
		// can bind it.
		ServerSocket l_socket = new ServerSocket(0);
		int l_iPort = l_socket.getLocalPort();
		l_socket.close();
		AwpServer l_server = new AwpServer(l_iPort, l_folder);
		l_server.start();
		try
		{
			// The one-argument init takes the whole URL, and the server name it reports includes
			// the port.
			l_loader.init(new URL("http://" + TestServer.s_sSERVER + ":" + l_iPort + "/images/"));
			assertEquals(TestServer.s_sSERVER + ":" + l_iPort, l_loader.getServerName());
			assertEquals(10, l_loader.getImage(IconLogicalName.sCANCEL).getIconWidth());
		}
		finally
		{
			// Stopping in finally frees the port even when an assertion fails.
			l_server.stop();
		}
	}
}

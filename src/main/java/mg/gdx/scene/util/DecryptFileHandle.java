/*
 * A libGDX file handle that reads Internal files through Android's AssetManager and passes read
 * streams through DecryptUtil when a code has been set with setDecryptCode. The code is static, so
 * every handle shares it, and it must be set before the reads it should affect;
 * DecryptTextureLoader sets it when it is constructed. child, sibling, parent and the list methods
 * all return DecryptFileHandle, so handles reached by navigating keep the same asset manager and
 * decoding. For Internal files, queries such as existence, directory checks, listing and length go
 * to AssetManager; other types fall back to FileHandle.
 */
package mg.gdx.scene.util;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;

public class DecryptFileHandle extends FileHandle {

	/**
	 * Shared by every instance. While it is null, read() returns the opened stream unchanged.
	 */
	private static String decryptCode;
	/**
	 * Used for Internal opens, listings and lengths, and passed on to every handle derived from
	 * this one.
	 */
	final AssetManager assets;
	
	public DecryptFileHandle (AssetManager assets, String fileName, Files.FileType type) {
		// Backslashes become '/' so asset lookups see forward-slash paths.
		super(fileName.replace('\\', '/'), type);
		this.assets = assets;
	}

	public DecryptFileHandle (AssetManager assets, File file, Files.FileType type) {
		super(file, type);
		this.assets = assets;
	}
	
	/**
	 * Internal files are opened through the Android asset manager and Absolute files through the
	 * base handle. With a code set, the whole stream is decoded in memory and returned. Otherwise
	 * that stream is returned as it is; other types use the base handle's stream.
	 */
	public InputStream read() {
		InputStream is = null;
		try {
			if (type == Files.FileType.Internal) {
				is = assets.open(file.getPath());
			} else if (type == Files.FileType.Absolute) {
				is = super.read();
			}
			
			// Only streams opened just above are decoded. Types other than Internal and Absolute
			// leave is null and are read undecoded through super.read() at the end.
			if(decryptCode != null && is != null) {
				// The estimated length only sizes the first buffer; the whole stream is copied
				// into memory before decoding.
				return DecryptUtil.decrypt(decryptCode, is, estimateLength());
			}
			
		} catch (Exception ex) {
			// Failures while opening or decoding surface as GdxRuntimeException, with the file and
			// type in the message.
			throw new GdxRuntimeException("Error reading file: " + file + " (" + type + ")", ex);
		}
		return is != null ? is : super.read();
	}
	
	/**
	 * When length() reports 0, 512 is used as the starting buffer size for the in-memory copy.
	 */
	private int estimateLength() {
		int length = (int)length();
		return length != 0 ? length : 512;
	}
	
	public static void setDecryptCode(String dc) {
		decryptCode = dc;
	}
	
	public FileHandle child (String name) {
		name = name.replace('\\', '/');
		// At the root, which has an empty path, the child path is built from the name alone
		// instead of being resolved against the empty parent.
		if (file.getPath().length() == 0) return new DecryptFileHandle(assets, new File(name), type);
		return new DecryptFileHandle(assets, new File(file, name), type);
	}

	public FileHandle sibling (String name) {
		name = name.replace('\\', '/');
		// A handle with an empty path is the root, so it has no parent folder to take a sibling
		// from.
		if (file.getPath().length() == 0) throw new GdxRuntimeException("Cannot get the sibling of the root.");
		return new DecryptFileHandle(assets, new File(file.getParent(), name), type);
	}

	public FileHandle parent () {
		File parent = file.getParentFile();
		// getParentFile is null for a path with no separator. Absolute handles then fall back to
		// the filesystem root "/", and other types fall back to the empty asset root.
		if (parent == null) {
			if (type == Files.FileType.Absolute)
				parent = new File("/");
			else
				parent = new File("");
		}
		return new DecryptFileHandle(assets, parent, type);
	}

	public FileHandle[] list () {
		if (type == Files.FileType.Internal) {
			try {
				// AssetManager returns names relative to this folder, so each one is joined onto
				// file to build the child path.
				String[] relativePaths = assets.list(file.getPath());
				FileHandle[] handles = new FileHandle[relativePaths.length];
				for (int i = 0, n = handles.length; i < n; i++) {
					handles[i] = new DecryptFileHandle(assets, new File(file, relativePaths[i]), type);
				}
				return handles;
			} catch (Exception ex) {
				throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
			}
		} else
			return super.list();
	}

	public FileHandle[] list (FileFilter filter) {
		if (type == Files.FileType.Internal) {
			try {
				String[] relativePaths = assets.list(file.getPath());
				FileHandle[] handles = new FileHandle[relativePaths.length];
				int count = 0;
				for (int i = 0, n = handles.length; i < n; i++) {
					String path = relativePaths[i];
					File child = new File(file, path);
					if (!filter.accept(child)) continue;
					handles[count] = new DecryptFileHandle(assets, child, type);
					count++;
				}
				// The array is sized for every entry, so it is trimmed to the number that passed
				// the filter. When every entry passed, the original array is returned.
				if (count < relativePaths.length) {
					FileHandle[] newHandles = new FileHandle[count];
					System.arraycopy(handles, 0, newHandles, 0, count);
					handles = newHandles;
				}
				return handles;
			} catch (Exception ex) {
				throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
			}
		} else
			return super.list(filter);
	}

	public FileHandle[] list (FilenameFilter filter) {
		if (type == Files.FileType.Internal) {
			try {
				String[] relativePaths = assets.list(file.getPath());
				FileHandle[] handles = new FileHandle[relativePaths.length];
				int count = 0;
				for (int i = 0, n = handles.length; i < n; i++) {
					String path = relativePaths[i];
					// A FilenameFilter is given this folder and the bare name, not a joined File.
					if (!filter.accept(file, path)) continue;
					handles[count] = new DecryptFileHandle(assets, new File(file, path), type);
					count++;
				}
				if (count < relativePaths.length) {
					FileHandle[] newHandles = new FileHandle[count];
					System.arraycopy(handles, 0, newHandles, 0, count);
					handles = newHandles;
				}
				return handles;
			} catch (Exception ex) {
				throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
			}
		} else
			return super.list(filter);
	}

	public FileHandle[] list (String suffix) {
		if (type == Files.FileType.Internal) {
			try {
				String[] relativePaths = assets.list(file.getPath());
				FileHandle[] handles = new FileHandle[relativePaths.length];
				int count = 0;
				for (int i = 0, n = handles.length; i < n; i++) {
					String path = relativePaths[i];
					// The suffix is matched against the bare entry name. For example, ".png" keeps
					// "a.png" and drops "a.jpg".
					if (!path.endsWith(suffix)) continue;
					handles[count] = new DecryptFileHandle(assets, new File(file, path), type);
					count++;
				}
				if (count < relativePaths.length) {
					FileHandle[] newHandles = new FileHandle[count];
					System.arraycopy(handles, 0, newHandles, 0, count);
					handles = newHandles;
				}
				return handles;
			} catch (Exception ex) {
				throw new GdxRuntimeException("Error listing children: " + file + " (" + type + ")", ex);
			}
		} else
			return super.list(suffix);
	}

	public boolean isDirectory () {
		if (type == Files.FileType.Internal) {
			try {
				// An Internal path counts as a directory only when listing it gives at least one
				// entry, so an empty folder reports false.
				return assets.list(file.getPath()).length > 0;
			} catch (IOException ignored) {
				return false;
			}
		} else
			return super.isDirectory();
	}

	public boolean exists () {
		if (type == Files.FileType.Internal) {
			String path = file.getPath();
			try {
				// Opening and closing the asset tests for a file. If that fails, a non-empty
				// listing means the path is a directory.
				assets.open(path).close();
				return true;
			} catch (Exception ignored) {
			}
			try {
				return assets.list(path).length > 0;
			} catch (Exception ignored) {
			}
			return false;
		} else
			return super.exists();
	}

	public long length () {
		if (type == Files.FileType.Internal) {
			AssetFileDescriptor fileDescriptor = null;
			try {
				// The length comes from the asset's file descriptor. On IOException the method
				// falls through to super.length(); the finally block closes the descriptor either
				// way.
				fileDescriptor = assets.openFd(file.getPath());
				return fileDescriptor.getLength();
			} catch (IOException ignored) {
			} finally {
				if (fileDescriptor != null) try {
					fileDescriptor.close();
				} catch (IOException ignored) {
				}
			}
		}
		return super.length();
	}

	public long lastModified () {
		return super.lastModified();
	}

	public File file () {
		// Local paths are resolved against the app's local storage path.
		if (type == Files.FileType.Local) return new File(Gdx.files.getLocalStoragePath(), file.getPath());
		return super.file();
	}
	
}
